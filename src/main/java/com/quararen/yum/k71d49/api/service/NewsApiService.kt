package com.quararen.yum.k71d49.api.service

import com.quararen.yum.k71d49.data.bean.Commentary
import com.quararen.yum.k71d49.data.bean.Draft
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.News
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

/**
 * @Description: 新闻相关接口
 */
interface NewsApiService {
    /**
     * 搜索新闻
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articles")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") size: Int = 10,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): List<News>

    /**
     * 点赞
     */
    @POST("/ylapp/fundapi/uc/api/favorites")
    fun collect(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<ResponseBody>

    /**
     * 取消点赞
     */
    @POST("/ylapp/fundapi/uc/api/favorites/article/{id}")
    fun unfavorite(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<Result>

    /**
     * 获取我的点赞的新闻列表
     */
    @GET("/ylapp/fundapi/uc/api/inetusers/{userName}/favorites")
    suspend fun getMyCollectionList(
        @Path("userName") userName: String = UserInfo.user.userName ?: "",
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): List<Draft>


    /**
     * 评论
     */
    @Headers("siteId:110")
    @POST("/ylapp/fundapi/comment/api/comments")
    fun comment(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<Result>

    /**
     * 获取我的评论列表
     */
    @GET("/ylapp/fundapi/comment/api/comments/getUserComment")
    suspend fun getMyCommentaryList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Query("username") userName: String = UserInfo.user.userName ?: "",
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): List<Commentary>

    /**
     * 获取地区新闻列表
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articlesAddress")
    suspend fun getListByDistrict(
        @Query("chnlId") channelId: String,
        @Query("page") page: Int,
        @Query("address") district: String,
        @Query("size") size: Int = 10,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): List<News>

    /**
     * 获取新闻列表
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articles")
    suspend fun getList(
        @Query("chnlId") channelId: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): List<News>

    /**
     * 获取新闻列表(通过docType)
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articles")
    suspend fun getListByType(
        @Query("chnlId") channelId: String,
        @Query("page") page: Int,
        @Query("docType") type: Int,
        @Query("size") size: Int = 10,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): List<News>

    /**
     * 获取新闻详情
     */
    @GET("/ylapp/fundapi/article/api/articleVos/{id}")
    fun getDetail(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<News>

    /**
     * 新闻分享计数
     */
    @POST("/ylapp/fundapi/article/api/articles/{id}/share")
    fun countShare(
        @Path("id") id: String,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<ResponseBody>

    /**
     * 获取我的浏览记录列表
     */
    @GET("/ylapp/fundapi/uc/api/user/action/track")
    suspend fun getBrowsingHistoryList(
        @Query("page") page: Int,
        @Query("size") size: Int = 10,
        @Query("username") userName: String = UserInfo.user.userName ?: "",
        @Query("action") action: String = "阅读稿件",
        @Header("Authorization") authorization: String = AppInfo.getAbsoluteToken()
    ): List<Draft>

}
