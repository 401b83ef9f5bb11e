/*
 * Declares Retrofit calls for reading and changing a user's channel subscriptions. Every method is
 * a suspend function that returns the parsed response body directly, and each one adds an
 * Authorization header taken from AppInfo.getAbsoluteToken() when the call is made.
 */
package com.quararen.yum.k71d49.api.service

import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Subscription
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: 订阅相关接口
 */
interface SubscriptionApiService {
    /**
     * Because userName comes first and has a default, callers must pass page as a named argument
     * to keep the default. That default is the stored user's userName, or an empty string when it
     * is null.
     */
    @GET("/ylapp/fundapi/article/api/user/getSubscribe/{userName}")
    suspend fun getMySubscriptionList(
        @Path("userName") userName: String = UserInfo.user.userName ?: "",
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): List<Subscription>

    /**
     * The channel id is sent as a query parameter rather than in the path, and the call returns a
     * single Subscription.
     */
    @GET("/ylapp/fundapi/article/api/channels/getChannelSubscribe")
    suspend fun getDetail(
        @Query("channelId") channelId: String,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): Subscription

    /**
     * The caller builds the request body.
     */
    @POST("/ylapp/fundapi/article/api/user/subscribe")
    suspend fun subscribe(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): Result


    /**
     * Unsubscribing is also a POST, sent to the separate "/del" path.
     */
    @POST("/ylapp/fundapi/article/api/user/subscribe/del")
    suspend fun unsubscribe(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): Result


}
