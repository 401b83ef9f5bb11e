package com.quararen.yum.k71d49.api.service

import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.News
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * @Description: 首页相关接口
 */
interface HomeApiService {
    /**
     * 获取新闻轮播图
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articles/getRotationArticles")
    fun getBanner(
        @Query("chnlId") channelId: String,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<List<News>>

    /**
     * 获取地区新闻轮播图
     */
    @Headers("siteId:110")
    @GET("/ylapp/fundapi/article/api/articles/getAddressRotationArticles")
    fun getLocationBanner(
        @Query("address") district: String,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<List<News>>

}
