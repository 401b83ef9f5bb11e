package com.quararen.yum.k71d49.api.service

import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.Account
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: 登录、注册、第三方账号登录
 */
interface LoginApiService {
    /**
     * 发送短信验证码
     */
    @POST("/ylapp/fundapi/auth/sms/sendSMS")
    suspend fun getVCode(
        @Body body: RequestBody
    ): Result

    /**
     * 第三方账号登录或绑定
     */
    @POST("/ylapp/fundapi/auth/{channel}")
    suspend fun thirdLoginOrBind(
        @Path("channel") channel: String,
        @Body body: RequestBody
    ): Account

    /**
     * 注册账号
     */
    @POST("/ylapp/fundapi/uc/api/inetusers/smsReg")
    suspend fun register(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken(),
    ): Result

    /**
     * 匿名登录
     */
    @POST("/ylapp/fundapi/auth")
    fun signInAnonymously(
        @Body body: RequestBody,
        @Query("anonymous") isAnonymous: Boolean = true
    ): Call<ResponseBody>

    /**
     * 重置密码
     */
    @POST("/ylapp/fundapi/auth/sms/changepass")
    suspend fun retrievePwd(
        @Body body: RequestBody
    ): Result

    /**
     * 修改用户密码
     */
    @POST("/ylapp/fundapi/uc/auth/changepwd/user")
    suspend fun changePwd(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): Result

    /**
     * 注销账户
     */
    @POST("/ylapp/fundapi/uc/api/inetusers/cancelUser")
    fun cancel(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): Call<Result>

}
