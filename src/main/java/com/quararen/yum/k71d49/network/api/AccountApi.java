/*
 * Declares the account endpoints: SMS codes, password and third-party login, registration,
 * password reset, fetching the profile and editing it. Each method returns an Observable that
 * Retrofit fills with the Gson-parsed bean. Most form posts send appid as a field even when the
 * path already carries the app id segment.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.LoginBean;
import com.quararen.yum.k71d49.model.entities.RegistBean;
import com.quararen.yum.k71d49.model.entities.SendCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface AccountApi {

    @FormUrlEncoded
    @POST("api/sms/send/")
    Observable<SendCodeBean> getSendCode(@Field("mobile") String mobile);

    /**
     * Overload that adds an "event" field; without it the server receives only the mobile number.
     */
    @FormUrlEncoded
    @POST("api/sms/send/")
    Observable<SendCodeBean> getSendCode(@Field("mobile") String mobile, @Field("event") String event);

    @FormUrlEncoded
    @POST("api/user/login/appid/362")
    Observable<LoginBean> onLogin(@Field("username") String username, @Field("password") String password, @Field("appid") String appid, @Field("safe") String safe);

    /**
     * Takes no parameters, so identifying the user depends on what the shared client sends, such
     * as the cookies it has stored.
     */
    @GET("api/user/info/appid/362")
    Observable<LoginBean> getUserInfo();

    @FormUrlEncoded
    @POST("api/user/register/")
    Observable<RegistBean> register(@Field("mobile") String mobile, @Field("password") String password, @Field("captcha") String captcha, @Field("safe") String safe, @Field("appid") String appid);

    /**
     * The sms argument is sent under the form name "captcha", the same name register uses.
     */
    @FormUrlEncoded
    @POST("api/user/resetpwd/")
    Observable<RegistBean> reset(@Field("mobile") String mobile, @Field("password") String password, @Field("captcha") String sms, @Field("appid") String appid);

    /**
     * Sends the image as one file part, and each map entry becomes an extra named text part.
     */
    @Multipart
    @POST("api/common/uploadAvatar")
    Observable<BaseBean> onEditFace(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> maps);


    /**
     * Password, gender and nickname edits all post to this same infoedit path and differ only in
     * the form fields they send.
     */
    @FormUrlEncoded
    @POST("api/user/infoedit/appid/362")
    Observable<BaseBean> onEditPassword(@Field("old_password") String oldPassword, @Field("new_password") String newPassword, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/user/infoedit/appid/362")
    Observable<BaseBean> onEditSex(@Field("gender") String gender, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/user/infoedit/appid/362")
    Observable<BaseBean> onEditNickName(@Field("nickname") String nickName, @Field("appid") String appid);

    /**
     * Third-party login. The two platform values go as int form fields, while the token, openid
     * and expiry go as strings.
     */
    @FormUrlEncoded
    @POST("api/user/new_apilogin/appid/362")
    Observable<LoginBean> onApiLogin(@Field("access_token") String access_token, @Field("openid") String openid, @Field("expires_in") String expires_in,
                                     @Field("api_platform") int api_platform, @Field("platform") int platform, @Field("appid") String appid);

}
