/*
 * Declares the Retrofit endpoints for a single article and for the signed-in user's activity
 * around articles: article detail, posting a comment, the user's comment, favorite and browsing
 * lists, share counting, and child channel lookup. Methods that return Call do nothing until the
 * caller executes or enqueues them. The suspend ones run inside a coroutine, return the parsed
 * body directly and, under Retrofit's rules, throw on a non-2xx response. The token and user name
 * defaults are Kotlin default arguments, so they are read from AppInfo and UserInfo on each call
 * rather than once.
 */
package com.quararen.yum.k71d49.api

import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Commentary
import com.quararen.yum.k71d49.data.model.Draft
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

interface DraftApi {
    /**
     * The return type is written out in full because the imported Draft is the data.model one,
     * which the list endpoints below use.
     */
    @GET("ylapp/fundapi/article/api/articleVos/{id}")
    fun getDetail(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<com.quararen.yum.k71d49.data.entity.Draft>

    /**
     * 答复评论用户
     */
    @Headers("siteId: 110")
    @POST("ylapp/fundapi/comment/api/comments")
    fun comment(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<Result>

    @GET("ylapp/fundapi/comment/api/comments/getUserComment")
    suspend fun getMyCommentaryList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Query("username") userName: String = UserInfo.user.userName ?: "",
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): List<Commentary>

    @POST("ylapp/fundapi/uc/api/favorites")
    fun collect(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<ResponseBody>

    @POST("ylapp/fundapi/uc/api/favorites/article/{id}")
    fun unfavorite(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<Result>

    /**
     * Because userName comes first and has a default while page has none, callers must pass page
     * by name, as in getMyCollectionList(page = 1). A positional 1 would bind to userName and fail
     * to compile.
     */
    @GET("ylapp/fundapi/uc/api/inetusers/{userName}/favorites")
    suspend fun getMyCollectionList(
        @Path("userName") userName: String = UserInfo.user.userName ?: "",
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): List<Draft>

    //用户行为动作追踪，用于浏览记录
    @GET("ylapp/fundapi/uc/api/user/action/track")
    suspend fun getBrowsingHistoryList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Query("username") userName: String = UserInfo.user.userName ?: "",
        @Query("action") action: String = "阅读稿件",
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): List<Draft>


    @POST("ylapp/fundapi/article/api/articles/{id}/share")
    fun countShare(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<ResponseBody>

    /**
     * 查询您的所有下级栏目
     */
    @GET("ylapp/fundapi/article/api/channels/getChildId")
    @Headers("siteId: 110")
    suspend fun queryChannelList(
        @Query("channelId") channelId: String
    ): List<Channel>
}
