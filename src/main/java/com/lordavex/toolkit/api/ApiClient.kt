/*
 * Holds one process-wide HTTP session: init builds a single OkHttpClient with a logging
 * interceptor, timeouts and an in-memory cookie jar, and stores a base URL and a header map. The
 * get and post helpers check that init has run, either directly or through the method they
 * delegate to. They build an OkHttp request, attach every stored header and return an unexecuted
 * Call. getService wraps the same client in a new Retrofit instance, so services share cookies,
 * timeouts and logging but not the stored headers. Cookies sit in a list guarded by a lock on the
 * object and are kept across repeated init calls.
 */
package com.lordavex.toolkit.api

import android.util.Log
import com.lordavex.toolkit.util.getMime
import com.google.gson.Gson
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 基于[OkHttp][OkHttpClient]及[Retrofit]的持久化会话Api组件
 *
 * @property headers 持久化请求头，如`User-Agent`、`Content-Type`等
 * @property isFiltered 是否将日志以脱敏方式输出
 */
@Deprecated("")
object ApiClient {

    /**
     * Default base URL for getService, empty until init. Retrofit rejects a base URL that does not
     * parse or does not end in "/", so callers using the default need init to have supplied such a
     * value.
     */
    internal var baseUrl: String = ""

    private lateinit var client: OkHttpClient

    private lateinit var headers: MutableMap<String, String>

    // 内存中持久化的cookie
    private var cookies: MutableList<Cookie> = mutableListOf()

    /**
     * The jar works on the cookies field, not on per-client state, so a client rebuilt by a later
     * init still sends the cookies saved earlier.
     */
    private val cookieJar = object : CookieJar {
        // Each request gets a copy of the stored cookies that match its host and path.
        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            synchronized(ApiClient) { cookies.filter { it.matches(url) } }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            if (cookies.isEmpty()) return
            // A stored cookie with the same name, domain and path is replaced by the new one.
            synchronized(ApiClient) {
                ApiClient.cookies.removeAll { old ->
                    cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
                }
                ApiClient.cookies.addAll(cookies)
            }
        }
    }

    private var isFiltered = false

    /**
     * BASIC level logs only request and response lines. When filtering, "https" is removed before
     * "http"; in the other order "https" would leave a stray "s".
     */
    private val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
        Log.i(
            "ApiClient",
            if (isFiltered) message.replace("https", "").replace("http", "") else message
        )
    }.setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * One shared instance, thrown by every guard below.
     */
    internal val exception = UninitializedPropertyAccessException("ApiClient未初始化")

    internal fun init(
        baseUrl: String,
        timeOut: Long = 30L,
        headers: Map<String, String> = mapOf(),
        isFiltered: Boolean = false
    ) {
        ApiClient.baseUrl = baseUrl
        client = OkHttpClient.Builder().let {
            it.cookieJar(cookieJar)
            it.addInterceptor(httpLoggingInterceptor)
            // The same timeOut in seconds applies to connect, read and write; the default 30 gives
            // 30 s for each phase.
            it.connectTimeout(timeOut, TimeUnit.SECONDS)//连接超时
            it.readTimeout(timeOut, TimeUnit.SECONDS)//读取超时
            it.writeTimeout(timeOut, TimeUnit.SECONDS)//写入超时
            it.build()
        }
        this.headers = headers.toMutableMap()
        this.isFiltered = isFiltered
    }

    /**
     * 释放持久化资源
     */
    fun release() {
        // Cookies are cleared under the same lock the cookie jar uses. headers is read without a
        // check, so calling release before init throws.
        synchronized(ApiClient) { cookies.clear() }
        headers.clear()
    }

    /**
     * 设置请求头
     */
    fun setHeaders(headers: Map<String, String>) {
        // The copy lets a later addHeaders write into this map without touching the caller's map.
        this.headers = headers.toMutableMap()
    }

    /**
     * 添加请求头
     */
    fun addHeaders(headers: Map<String, String>) {
        // putAll overwrites keys already present, e.g. adding a new User-Agent replaces the stored
        // one; this throws if neither init nor setHeaders has run.
        this.headers.putAll(headers)
    }

    /**
     * 获取[cookies]的拷贝
     */
    fun getCookies(): MutableList<Cookie> {
        return synchronized(ApiClient) { cookies.toMutableList() }
    }

    /**
     * 覆盖[cookies]
     */
    fun setCookies(cookies: Collection<Cookie>) {
        this.cookies = cookies.toMutableList()
    }

    /**
     * 增加[cookies]
     */
    fun addCookies(cookies: Collection<Cookie>) {
        // Appends without removing cookies of the same name, domain and path, unlike
        // saveFromResponse, so such duplicates can accumulate.
        synchronized(ApiClient) { this.cookies.addAll(cookies) }
    }

    /**
     * 根据[clazz]获取接口对象，所有Retrofit接口对象均应通过此方法获取
     *
     * @param clazz 接口对象类型
     * @param baseUrl 请求的目标Url，建议使用默认值，除非您明确知道自己在做什么
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun <T> getService(
        clazz: Class<T>,
        baseUrl: String = ApiClient.baseUrl
    ): T {
        // Only the client is checked, and the stored headers are not attached to Retrofit
        // services. A new Retrofit with the Gson converter is built on each call.
        if (!::client.isInitialized) throw exception
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(clazz)
    }

    /**
     * 发起GET请求
     *
     * 参数将以查询字符串的形式拼接到Url上
     *
     * @param url 请求的Url
     * @param params 请求的参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun get(
        url: String,
        params: Map<String, Any> = mapOf()
    ): Call {
        // init sets both lateinit fields together.
        if (!::client.isInitialized || !::headers.isInitialized) {
            throw exception
        }

        //参数暂不支持json格式
        val sb = StringBuilder(url).append("?")
        // Always adds "?" and a trailing "&", then drops the last character: {a=1,b=2} gives
        // "url?a=1&b=2", and empty params leave "url". Keys and values (via toString()) are
        // URL-encoded.
        params.forEach {
            sb.append(URLEncoder.encode(it.key, "UTF-8")).append("=")
                .append(URLEncoder.encode(it.value.toString(), "UTF-8")).append("&")
        }

        // 去掉末尾多余的分隔符
        val builder = Request.Builder()
            .url(sb.substring(0 until sb.lastIndex))
            .get()

        headers.forEach {
            builder.addHeader(it.key, it.value)
        }
        // Returned unexecuted, so the caller chooses execute or enqueue.
        return client.newCall(builder.build())
    }

    /**
     * 发起POST请求
     *
     * 该请求将不会以常规Json格式发送，仅以表单形式发送
     *
     * @param url 请求的Url
     * @param params 请求的参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun postForm(
        url: String,
        params: Map<String, Any> = mapOf()
    ): Call {
        if (!::client.isInitialized || !::headers.isInitialized) {
            throw exception
        }

        // Each value is sent as its toString() and FormBody does the form encoding, e.g. {a=1}
        // becomes a=1.
        val formBuilder = FormBody.Builder()
        params.forEach {
            formBuilder.add(it.key, it.value.toString())
        }
        val req = Request.Builder()
            .url(url)
            .post(formBuilder.build())

        headers.forEach {
            req.addHeader(it.key, it.value)
        }

        return client.newCall(req.build())
    }

    /**
     * 发起POST请求
     *
     * 该请求将会以Json格式发送，但本方法会自动封装[params]为Json
     *
     * 您大概率不需要使用[postJsonOfString]
     *
     * @param url 请求的Url
     * @param params 请求的参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun postJson(
        url: String,
        params: Map<String, Any> = mapOf()
    ): Call  = postJsonOfString(url, Gson().toJson(params))

    /**
     * 发起POST请求
     *
     * 该请求将会以Json格式发送，所有传递到此的参数均不会被进行任何变换
     *
     * 若您需要自动封装成Json请优先使用[postJson]
     *
     * @param url 请求的Url
     * @param params Json参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun postJsonOfString(
        url: String,
        params: String = ""
    ): Call {
        if (!::client.isInitialized || !::headers.isInitialized) {
            throw exception
        }

        // The string is sent unchanged as application/json; the default empty string sends an
        // empty body.
        val req = Request.Builder()
            .url(url)
            .post(params.toRequestBody("application/json".toMediaType()))

        headers.forEach {
            req.addHeader(it.key, it.value)
        }
        return client.newCall(req.build())
    }

    /**
     * 发起POST请求
     *
     * 该请求将不会以常规Json格式发送，仅以表单形式发送
     *
     * 本方法支持上传单个文件
     *
     * @param path 文件路径，表单字段名为file0
     * @param url 请求的Url
     * @param params 请求的参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun postMultipart(
        url: String,
        path: String,
        params: Map<String, Any> = mapOf()
    ) = postMultipart(url, listOf(path), params)

    /**
     * 发起POST请求
     *
     * 该请求将不会以常规Json格式发送，仅以表单形式发送
     *
     * 本方法支持上传多个文件
     *
     * @param paths 文件路径列表，表单字段名依次为file0、file1
     * @param url 请求的Url
     * @param params 请求的参数
     * @throws UninitializedPropertyAccessException 未初始化的状态下调用此方法会触发该异常
     */
    fun postMultipart(
        url: String,
        paths: List<String>,
        params: Map<String, Any> = mapOf()
    ): Call {
        if (!::client.isInitialized || !::headers.isInitialized) {
            throw exception
        }

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .let {
                // Files become parts file0, file1, … in list order, each carrying its file name
                // and typed by getMime on that name; listOf("a.png", "b.txt") gives file0 and
                // file1.
                paths.forEachIndexed { index, path ->
                    val file = File(path)
                    // The file is only opened when the body is written, so a missing path fails
                    // when the Call runs, not here.
                    it.addFormDataPart(
                        "file$index", file.name, file.asRequestBody(
                            file.name.getMime().toMediaType()
                        )
                    )
                }
                it
            }
        // Plain fields follow all file parts, each sent as its toString().
        params.forEach {
            multipartBody.addFormDataPart(it.key, it.value.toString())
        }
        val req = Request.Builder()
            .url(url)
            .post(multipartBody.build())

        headers.forEach {
            req.addHeader(it.key, it.value)
        }
        return client.newCall(req.build())
    }
}
