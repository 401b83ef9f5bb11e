/*
 * Declares the Retrofit endpoints for account work: registration, SMS codes, password reset and
 * change, guest and third-party sign-in, and account cancellation. Each method posts a request
 * body that the caller has already built. Some methods also send an Authorization header, which
 * defaults to AppInfo.absoluteToken read at the moment of each call. The suspend methods return
 * the decoded body directly, while signInAnonymously and cancel return a Call that the caller must
 * execute or enqueue.
 */
package com.quararen.yum.k71d49.api

import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * thirdLoginOrBind takes the channel as a path segment, so one method serves every login channel.
 * getVCode, retrievePwd, thirdLoginOrBind and signInAnonymously send no Authorization header, and
 * signInAnonymously sends anonymous=true unless the caller overrides it.
 */
interface LoginApi {

    /**
     * 注册
     */
    @POST("ylapp/fundapi/uc/api/inetusers/smsReg")
    suspend fun register(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): Result

    /**
     * 获取短信验证码
     */
    @POST("ylapp/fundapi/auth/sms/sendSMS")
    suspend fun getVCode(@Body body: RequestBody): Result

    /**
     * 找回密码
     */
    @POST("ylapp/fundapi/auth/sms/changepass")
    suspend fun retrievePwd(@Body body: RequestBody): Result

    /**
     * 修改密码
     */
    @POST("ylapp/fundapi/uc/auth/changepwd/user")
    suspend fun changePwd(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): Result

    /**
     * ## 获取游客 token
     * @param body {"username": "deviceId"}
     */
    @POST("ylapp/fundapi/auth")
    fun signInAnonymously(@Body body: RequestBody, @Query("anonymous") isAnonymous: Boolean = true): Call<ResponseBody>

    /**
     * ## 第三方登录或绑定
     * 请求示例：
     * ```kotlin
     * {"access_token":"xxx",
     * "openid":"xxx",
     * "siteId":110,
     * "mobile":"xxx",
     * "vcode":"xxx",
     * "password":"xxx"}
     * ```
     * "password"字段是选填的
     */
    @POST("ylapp/fundapi/auth/{channel}")
    suspend fun thirdLoginOrBind(
            @Path("channel") channel: String,
            @Body body: RequestBody): Account

    /**
     * ## 注销用户
     */
    @POST("ylapp/fundapi/uc/api/inetusers/cancelUser")
    fun cancel(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): Call<Result>
}
