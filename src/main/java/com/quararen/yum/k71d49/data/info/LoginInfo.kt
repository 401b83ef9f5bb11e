/*
 * Persists login state in its own MMKV store and, as a BaseObservable, lets data binding observe
 * isMcnLoggedIn. signInWcn records the flag and token, then turns the token's cookie string into
 * an OkHttp cookie for Toolkit.addCookies.
 */
package com.quararen.yum.k71d49.data.info

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.lordavex.toolkit.Toolkit
import com.quararen.yum.k71d49.data.bean.Token
import com.tencent.mmkv.MMKV

import okhttp3.Cookie

object LoginInfo : BaseObservable() {

    private val mmkv = MMKV.mmkvWithID("LoginInfo")

    var anonymousId: String?
        get() = mmkv.decodeString("AnonymousId", null)
        set(id) {
            mmkv.encode("AnonymousId", id)
        }

    var phoneNumber: String
        get() = mmkv.decodeString("PhoneNumber", "")
        set(value) {
            mmkv.encode("PhoneNumber", value)
        }

    @get:Bindable
    var isMcnLoggedIn
        get() = mmkv.decodeBool("IsMcnLoggedIn", false)
        set(value) {
            mmkv.encode("IsMcnLoggedIn", value)
            // Binding id of the mcnLoggedIn property
            notifyPropertyChanged(42)
        }

    /**
     * When nothing is stored it returns a fresh Token() without writing it back.
     */
    var wcnToken: Token
        get() = mmkv.decodeParcelable("WcnToken", Token::class.java) ?: Token()
        set(value) {
            mmkv.encode("WcnToken", value)
        }

    fun signInWcn(token: Token) {
        // Set first, so its binding notification fires before wcnToken holds the new token.
        isMcnLoggedIn = true
        wcnToken = token
        val cookieBuilder = Cookie.Builder().name("MCNWEBJSESSIONID")
        // Each ;-separated segment is matched by substring and its text after the first = is kept:
        // MCNWEBJSESSIONID=abc; Path=/ gives value abc and path /.
        token.cookie.split(";").forEach {
            if (it.contains("MCNWEBJSESSIONID"))
                cookieBuilder.value(it.substring(it.indexOf("=") + 1))
            else if (it.contains("Path"))
                cookieBuilder.path(it.substring(it.indexOf("=") + 1))
            else if (it.contains("Domain"))
                cookieBuilder.domain(it.substring(it.indexOf("=") + 1))
        }
        Toolkit.addCookies(listOf(cookieBuilder.build()))
    }
}
