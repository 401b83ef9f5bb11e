/*
 * Acts as a global entry point that sets up the logging, math, toast and network helpers from an
 * InitConfig. After that, it forwards service creation, cookie handling and release to
 * RetrofitClient. It keeps successfulCode and singleCookieName for other code to read, and the
 * overload taking a Context sets only statusBar.
 */
package com.lordavex.toolkit

import android.content.Context

import com.lordavex.toolkit.api.ApiClient
import com.lordavex.toolkit.api.RetrofitClient
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.MathUtils
import com.lordavex.toolkit.util.ToastUtils

import okhttp3.Cookie

object Toolkit {

    internal var statusBar: Int? = null
        private set

    internal var isGray = false

    var successfulCode = 0
        private set

    internal var singleCookieName = ""

    /**
     * Stores statusBar only; this overload initialises none of the helpers.
     */
    fun init(context: Context, statusBar: Int? = null) {
        this.statusBar = statusBar
    }

    /**
     * RetrofitClient and ApiClient both receive the same baseUrl and timeOut; config.statusBar is
     * not used here.
     */
    fun init(config: InitConfig) {
        config.run{
            LogUtils.init(logLevel)
            MathUtils.init(context)
            ToastUtils.init(context)
            RetrofitClient.init(baseUrl, timeOut)
            this@Toolkit.successfulCode = config.successfulCode
            this@Toolkit.singleCookieName = config.singleCookieName
            ApiClient.init(baseUrl, timeOut)
        }
    }

    /**
     * Passes baseUrl through unchanged, null included, to RetrofitClient.
     */
    fun <T> getService(clazz: Class<T>, baseUrl: String? = null): T = RetrofitClient.getService(clazz, baseUrl)

    fun getCookies() = RetrofitClient.getCookies()

    fun setCookies(cookies: Collection<Cookie>) = RetrofitClient.setCookies(cookies)

    fun addCookies(cookies: Collection<Cookie>) = RetrofitClient.addCookies(cookies)

    fun release() {
        RetrofitClient.release()
    }
}
