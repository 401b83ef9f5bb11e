/*
 * Declares the Retrofit HTTP endpoints for user, login, skin, update, ad, feedback, channel and
 * location data, all under one path prefix. Every method except getLocations is a suspend function
 * that returns a parsed bean or a raw ResponseBody. Several parameters have defaults taken from
 * AppInfo, and a caller can pass its own value to override any of them.
 */
package com.quararen.yum.k71d49.api.service

import com.lordavex.toolkit.api.BaseEntity
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.bean.App
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.bean.Location
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.bean.Skin
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.Account
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("/ylapp/fundapi/core/api/appskins/getsilence")
    suspend fun queryGray(): Boolean

    /**
     * The token default is read from AppInfo at each call, so a token stored after login is used
     * without rebuilding the service.
     */
    @GET("/ylapp/fundapi/uc/api/inetusers/me")
    suspend fun getUserInfo(@Header("Authorization") token: String = AppInfo.absoluteToken): User

    @POST("/ylapp/fundapi/auth")
    suspend fun login(@Body body: RequestBody): ResponseBody

    @POST("/ylapp/fundapi/reg")
    suspend fun registerAnonymously(@Body body: RequestBody): ResponseBody

    /**
     * Posts to the same path as login, adding anonymous=true as a query parameter unless the
     * caller passes false.
     */
    @POST("/ylapp/fundapi/auth")
    suspend fun loginAnonymously(
        @Body body: RequestBody,
        @Query("anonymous") isAnonymous: Boolean = true
    ): ResponseBody

    @POST("/ylapp/fundapi/uc/api/inetusers/smsReg")
    suspend fun register(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Result

    @POST("/ylapp/fundapi/core/api/uploadSingle")
    suspend fun modifyAvatar(
        @Body body: MultipartBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): ResponseBody

    @POST("/ylapp/fundapi/uc/api/inetusers/updateMyAccount")
    suspend fun modifyUserInfo(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): User

    @Headers("siteId:110")
    @GET("/ylapp/fundapi/core/api/appversions/apptype/{type}")
    suspend fun checkUpdate(@Path("type") type: Int = 1): List<App>

    /**
     * With the defaults, a bare call requests type 1 with dfSkin=true.
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/core/api/appskins/newapptype/{type}")
    suspend fun querySkin(
        @Path("type") type: Int = 1,
        @Query("dfSkin") def: Boolean = true
    ): List<Skin>

    /**
     * Both filters default to 1, so a bare call sends differentiate=1 and status=1.
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/ad/api/ads")
    suspend fun getAds(@Query("differentiate") deviceType: Int = 1, @Query("status") status: Int = 1): List<Ads>

    /**
     * The current token goes as a query parameter rather than as an Authorization header.
     */
    @POST("/ylapp/fundapi/token/refresh")
    suspend fun refreshToken(@Query("token") token: String = AppInfo.token): ResponseBody

    /**
     * The channel string becomes the last path segment; LoginApiHelper supplies wx, qq or an empty
     * string.
     */
    @POST("/ylapp/fundapi/auth/{channel}")
    suspend fun thirdLoginOrBind(
        @Path("channel") channel: String,
        @Body body: RequestBody
    ): Account

    @GET("/ylapp/fundapi/publicKey")
    suspend fun getPublicKey(): ResponseBody

    @POST("/ylapp/fundapi/uc/api/feedbacks")
    suspend fun submitSuggestion(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): ResponseBody

    /**
     * Needs both the fixed siteId header and an Authorization header, with the ad id placed in the
     * path.
     */
    @Headers("siteId:110")
    @POST("/ylapp/fundapi/ad/api/ads/visit/{id}")
    suspend fun countAds(
        @Path("id") id: String,
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): ResponseBody

    //分区
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/channels/getChildId")
    suspend fun getChannels(@Query("channelId") channelId: String): List<Channel>

    /**
     * Returns a Call rather than suspending, so the caller must execute or enqueue it; the list
     * arrives wrapped in BaseEntity, unlike the bare beans of the other endpoints.
     */
    @GET("/ylapp/fundapi/article/api/getVenuesLocation")
    fun getLocations(@Header("Authorization") token: String = AppInfo.absoluteToken): Call<BaseEntity<List<Location>>>
}
