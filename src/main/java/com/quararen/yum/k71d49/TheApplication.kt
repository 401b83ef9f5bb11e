/*
 * Application entry point. It stores the application context for static use, opens the MMKV store
 * and, if the user accepted the privacy agreement earlier, runs the third-party set-up. initThird
 * reads context, so it must not run before onCreate has set it.
 */
package com.quararen.yum.k71d49

import android.app.Application
import android.content.Context
import com.liulishuo.filedownloader.FileDownloader
import com.lordavex.toolkit.InitConfig
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.util.LogUtils
import com.quararen.yum.k71d49.api.ApiClient
import com.quararen.yum.k71d49.api.ApiResult
import com.quararen.yum.k71d49.data.info.AppInfo
import com.tencent.mmkv.MMKV

class TheApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set first because initThird reads it.
        context = this
        // The store is needed before consent: it holds the consent itself.
        MMKV.initialize(this)
        // Consent given on an earlier start: the third-party set-up runs at once.
        if (AppInfo.isProtocolAgreed) initThird()
    }

    companion object {

        /**
         * Reading this before onCreate sets it throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
            private set

        /**
         * The property already has a JVM getter named getContext, so this function is renamed to
         * appContext for Java to avoid a signature clash.
         */
        @JvmName("appContext")
        fun getContext() = context

        /**
         * 第三方初始化，须在用户同意隐私协议之后调用
         */
        fun initThird() {
            Toolkit.init(
                InitConfig(
                    context,
                    logLevel = LogUtils.LEVEL_INFO,
                    baseUrl = ApiClient.BASE_URL,
                    successfulCode = ApiResult.CODE_SUCCESSFUL_LOGIN,
                    singleCookieName = "MCNWEBJSESSIONID"
                )
            )
            FileDownloader.setup(context)
        }
    }
}
