/*
 * Declares the Retrofit endpoints for channel subscriptions: one channel's subscription detail,
 * the user's paged subscription list, and subscribing or unsubscribing. Every method sends an
 * Authorization header, which defaults to AppInfo.absoluteToken read at each call.
 */
package com.quararen.yum.k71d49.api

import com.quararen.yum.k71d49.data.entity.Result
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
 * getMySubscriptionList defaults its path to the signed-in user's name, or an empty string when
 * none is set, and its page size to 10. page has no default, so it must always be passed, as a
 * named argument if the userName default is used.
 */
interface SubscriptionApi {

    /**
     * 栏目
     */
    @GET("ylapp/fundapi/article/api/channels/getChannelSubscribe")
    suspend fun getDetail(@Query("channelId") channelId: String, @Header("Authorization") authorization: String = AppInfo.absoluteToken): Subscription

    /**
     * 我的订阅
     */
    @GET("ylapp/fundapi/article/api/user/getSubscribe/{userName}")
    suspend fun getMySubscriptionList(
        @Path("userName") userName: String = UserInfo.user.userName ?: "",
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): List<Subscription>

    /**
     * 订阅
     */
    @POST("ylapp/fundapi/article/api/user/subscribe")
    suspend fun subscribe(@Body body: RequestBody, @Header("Authorization") authorization: String = AppInfo.absoluteToken): Result

    /**
     * 取消订阅
     */
    @POST("ylapp/fundapi/article/api/user/subscribe/del")
    suspend fun unsubscribe(@Body body: RequestBody, @Header("Authorization") authorization: String = AppInfo.absoluteToken): Result

}
