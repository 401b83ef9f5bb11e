/*
 * Declares the article list endpoints: paged lists by channel, optionally narrowed by an address;
 * rotation banners by channel or by address; and keyword search. Each returns an unexecuted Call
 * of Draft lists and sends the fixed siteId header and an Authorization token read from AppInfo at
 * call time.
 */
package com.quararen.yum.k71d49.api

import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.info.AppInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The two getList overloads differ only by the address parameter placed before size, so a call
 * with a channel, a page and a district string resolves to the address version. search uses the
 * same path as the first getList but pages with limit instead of size.
 */
interface HomeApi {
    /**
     * 返回文章列表
     * [channelId]栏目id
     * [page]页码
     * [size]每页条数
     */
    @GET("ylapp/fundapi/article/api/articles")
    @Headers("siteId: 110")
    fun getList(
        @Query("chnlId") channelId: String,
        @Query("page") page: Int,
        @Query("size") size: Int=10,
        @Header("Authorization") token : String=AppInfo.absoluteToken
    ): Call<List<Draft>>

    /**
     * 获取轮播图
     * [channelId]栏目id
     */
    @GET("ylapp/fundapi/article/api/articles/getRotationArticles")
    @Headers("siteId: 110")
    fun getBanner(
        @Query("chnlId") channelId: String,
        @Header("Authorization") token : String=AppInfo.absoluteToken
    ): Call<List<Draft>>


    /**
     * 根据地区分页查询文章列表
     * [district]地区名，如梧州市
     * [page]页码
     * [size]每页条数
     */
    @GET("ylapp/fundapi/article/api/articlesAddress")
    @Headers("siteId: 110")
    fun getList(
        @Query("chnlId") channelId: String,
        @Query("page") page: Int,
        @Query("address") district: String,
        @Query("size") size: Int=10,
        @Header("Authorization") token : String=AppInfo.absoluteToken
    ): Call<List<Draft>>

    /**地区轮播图
     * address 地址
     */
    @GET("ylapp/fundapi/article/api/articles/getAddressRotationArticles")
    @Headers("siteId: 110")
    fun getLocationBanner(
        @Query("address") district: String,
        @Header("Authorization") token : String=AppInfo.absoluteToken
    ): Call<List<Draft>>

//搜索--------------------------------------------------------------------------

    /**关键词搜索
     * [keyword] 关键字
     * [page] 分页参数 页数
     * [size] 分页参数条数，默认10条
     * */
    @GET("ylapp/fundapi/article/api/articles")
    @Headers("siteId: 110")
    fun search(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") size: Int=10,
        @Header("Authorization") token : String=AppInfo.absoluteToken
    ): Call<List<Draft>>


}
