/*
 * Builds one shared OkHttpClient with a header-masking logger and an in-memory cookie jar, and
 * creates Retrofit service proxies on top of it. init must run before getService, which otherwise
 * throws the stored exception. Each getService call builds a new Retrofit with Gson conversion and
 * either the given base URL or the one from init. The cookie list is shared by the jar and the
 * public cookie methods, and a map can be turned into a JSON request body.
 */
package com.lordavex.toolkit.api

import android.util.Log
import com.lordavex.toolkit.Toolkit
import com.google.gson.Gson
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * Stays null until init; getService checks it first.
     */
    private var client: OkHttpClient? = null
    /**
     * Created once and thrown again on every getService call made before init.
     */
    private val exception = UninitializedPropertyAccessException("RetrofitClient未初始化")
    private val httpLoggingInterceptor = HttpLoggingInterceptor {
        Log.i("RetrofitClient", it)
    }.setLevel(HttpLoggingInterceptor.Level.BODY).apply {
        // Tokens and session cookies are masked in the log. Bodies stay logged, since
        // ProgressRequestBody counts its progress on the pass after the logger's.
        listOf("Authorization", "appToken", "Cookie", "Set-Cookie").forEach { redactHeader(it) }
    }
    private var baseUrl = ""
    /**
     * Copy-on-write lets loadForRequest iterate without a lock while other threads change the
     * list; removals followed by adds are grouped under synchronized on this list.
     */
    private val cookies: MutableList<Cookie> = CopyOnWriteArrayList()
    private val cookieJar = object : CookieJar {
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // Cookie.matches compares domain, path and the secure flag with the request URL.
            return cookies.filter { it.matches(url) }
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // An empty response list returns before taking the lock.
            if (cookies.isEmpty()) return
            synchronized(RetrofitClient.cookies) { cookies.forEach {
                // Only one cookie with the configured name is kept
                if (Toolkit.singleCookieName == it.name) {
                    // Drops every stored cookie with the configured name before adding the new
                    // one, so at most one of that name is kept. Another name replaces only the
                    // stored cookie with its name, domain and path.
                    RetrofitClient.cookies.removeAll(
                        RetrofitClient.cookies.filter { cookie -> cookie.name == Toolkit.singleCookieName }
                    )
                } else {
                    // For example, a new "sid" for domain a.com with path "/" replaces only an old
                    // "sid" with that same domain and path.
                    RetrofitClient.cookies.removeAll { old -> old.name == it.name && old.domain == it.domain && old.path == it.path }
                }
                // Added after the removal, so the newest cookie is the one kept.
                RetrofitClient.cookies.add(it)
            } }
        }
    }

    /**
     * @param timeOut 超时时间默认，单位：秒
     */
    fun init(
        baseUrl: String,
        timeOut: Long = 30,
    ) {
        // Calling init again swaps in a new client; services created earlier keep the client they
        // were built with.
        this.baseUrl = baseUrl
        client = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A null or empty baseUrl falls back to the one from init; Retrofit rejects a base URL whose
     * path does not end in "/".
     */
    fun <T> getService(clazz: Class<T>, baseUrl: String?): T {
        client ?: throw exception
        val retrofit = Retrofit.Builder()
            .client(client ?: throw exception)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(if (baseUrl.isNullOrEmpty()) this.baseUrl else baseUrl)
            .build()
        return retrofit.create(clazz)
    }

    /**
     * Rebuilds each stored cookie into a new list, so the caller's list does not change when the
     * jar changes later.
     */
    fun getCookies(): List<Cookie> {
        val list = mutableListOf<Cookie>()
        cookies.forEach { cookie ->
            val builder = Cookie.Builder()
                .name(cookie.name)
                .value(cookie.value)
                .path(cookie.path)
            if (cookie.secure) builder.secure()
            if (cookie.httpOnly) builder.httpOnly()
            // A non-persistent cookie gets no expiry, so its copy stays a session cookie.
            if (cookie.persistent)
                builder.expiresAt(cookie.expiresAt)
            // hostOnlyDomain keeps host-only matching, so a cookie set without a Domain attribute
            // does not spread to subdomains.
            if (cookie.hostOnly)
                builder.hostOnlyDomain(cookie.domain)
            else
                builder.domain(cookie.domain)
            list.add(builder.build())
        }
        return list
    }

    fun setCookies(cookies: Collection<Cookie>) {
        // Clearing and refilling under the lock keeps saveFromResponse from adding cookies between
        // the two steps.
        synchronized(this.cookies) { this.cookies.apply {
            clear()
            addAll(cookies)
        } }
    }

    fun addCookies(cookies: Collection<Cookie>) {
        // Appends as given, without dropping stored cookies that share a name, domain and path.
        this.cookies.addAll(cookies)
    }

    fun release() {
        // Only the cookies are dropped; the client and base URL remain, so getService still works.
        cookies.clear()
    }
}

fun Map<String, *>.asJsonBody(): RequestBody {
    return Gson().toJson(this).toRequestBody("application/json".toMediaType())
}

/**
 * Lets Java call the extension as toJsonBody(map).
 */
@JvmName("toJsonBody")
fun asJsonBody(map: Map<String, *>) = map.asJsonBody()
