package com.quararen.yum.k71d49.api.service

import com.lordavex.toolkit.api.BaseEntity
import com.quararen.yum.k71d49.data.Entities
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.bean.Token
import com.quararen.yum.k71d49.data.bean.UploadResult
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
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
import retrofit2.http.Query

/**
 * @Description: 新闻相关接口
 */
interface FindApiService {

    /**
     * 举报、反馈
     */
    @Headers("siteId:110")
    @POST("/ylapp/fundapi/uc/api/addReport")
    fun report(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<ResponseBody>

    /**
     * 发帖
     */
    @POST("/mcnww/web/article/addEditForApp.do")
    fun addRevelation(
        @Body body: RequestBody,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<Result>

    /**
     * 上传视频、图片
     */
    @POST("/mcnww/upload/imgAndVideo.do")
    fun uploadFile(
        @Body body: RequestBody,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<List<UploadResult>>

    /**
     * 我的爆料列表
     */
    @GET("/mcnww/web/article/articleList.do")
    fun getMyRevelation(
        @Query("currPage") page: Int,
        @Query("pageSize") size: Int = 10,
        @Query("articleType") type: Int = 0,
        @Query("firstClassId") id: String = "48",
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<BaseEntity<Entities<News>>>

    /**
     * 爆料列表
     */
    @GET("/mcnww/web/article/getAllAuditArticle.do")
    fun getRevelation(
        @Query("currPage") page: Int,
        @Query("pageSize") size: Int = 10,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<BaseEntity<Entities<News>>>

    /**
     * 无感登录-获取用户Token
     */
    @POST("/ylapp/fundapi/uc/api/inetusers/ugcLogin")
    fun signInWcn(
        @Query("mobile") phoneNum: String = UserInfo.user.phoneNum ?: "",
        @Header("Authorization") token: String = AppInfo.getAbsoluteToken()
    ): Call<BaseEntity<Token>>

}
