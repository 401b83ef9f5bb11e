/*
 * Declares endpoints for two backends. Paths under mcnww authenticate with the appToken header
 * taken from LoginInfo.wcnToken, and paths under ylapp use Authorization from
 * AppInfo.absoluteToken. signInWcn is the ylapp call that returns a Token, and the mcnww calls
 * list, post and upload user submissions, with their request bodies built in FindApiService. Every
 * method returns an unexecuted Call.
 */
package com.quararen.yum.k71d49.api

import com.lordavex.toolkit.api.BaseEntity
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.ListEntity
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.entity.Token
import com.quararen.yum.k71d49.data.entity.UploadResult
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

// 新帖、爆料、创作中心
//APP的数据接口
interface FindApi {

    /**
     * Paging here uses currPage and pageSize, not the page and size names used by the ylapp
     * endpoints.
     */
    @GET("mcnww/web/article/getAllAuditArticle.do")
    fun getRevelation(
        @Query("currPage") page: Int,
        @Query("pageSize") size: Int = 10,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<BaseEntity<ListEntity<Draft>>>

    /**
     * The phone number is sent as a query parameter even though this is a POST.
     */
    @POST("ylapp/fundapi/uc/api/inetusers/ugcLogin")
    fun signInWcn(
        @Query("mobile") phoneNum: String = UserInfo.user.phoneNum ?: "",
        @Header("Authorization") authorization: String = AppInfo.absoluteToken
    ): Call<BaseEntity<Token>>

    /**
     * firstClassId defaults to the string "48", the same value that FindApiService.addRevelation
     * posts as a number.
     */
    @GET("mcnww/web/article/articleList.do")
    fun getMyRevelation(
        @Query("currPage") page: Int,
        @Query("pageSize") size: Int = 10,
        @Query("articleType") type: Int = 0,
        @Query("firstClassId") id: String = "48",
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<BaseEntity<ListEntity<Draft>>>

    // 不感兴趣 举报 定位相关的
    @Headers("siteId: 110")
    @POST("ylapp/fundapi/uc/api/addReport")
    fun report(
        @Body body: RequestBody,
        @Header("Authorization") token: String = AppInfo.absoluteToken
    ): Call<ResponseBody>

    @POST("mcnww/web/article/addEditForApp.do")
    fun addRevelation(
        @Body body: RequestBody,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<Result>

    @POST("mcnww/upload/imgAndVideo.do")
    fun uploadFile(
        @Body body: RequestBody,
        @Header("appToken") appToken: String = LoginInfo.wcnToken.appToken
    ): Call<List<UploadResult>>
}
