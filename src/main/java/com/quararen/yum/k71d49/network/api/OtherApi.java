/*
 * Declares app-level calls: welcome screen data, update check, remote config, and multipart video
 * and image uploads that return an UploadBean.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.entities.ConfigBean;
import com.quararen.yum.k71d49.model.entities.UploadBean;
import com.quararen.yum.k71d49.model.entities.VersionBean;
import com.quararen.yum.k71d49.model.entities.WelcomeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface OtherApi {
    @GET("api/app/welcome/appid/362")
    Observable<WelcomeBean> getWelcomeInfo();
    /**
     * The file travels as one part, and each map entry is sent as an extra named part.
     */
    @Multipart
    @POST("api/common/uploadVideo")
    Observable<UploadBean> onUploadVideo(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> maps);
    /**
     * A GET with no arguments; the app id in the path is the only input.
     */
    @GET("api/app/checkUpdate/appid/362")
    Observable<VersionBean> getVersion();
    @GET("api/app/config/appid/362")
    Observable<ConfigBean> getConfig();
    /**
     * Same multipart shape as onUploadVideo, posted to the image path.
     */
    @Multipart
    @POST("api/common/uploadImage")
    Observable<UploadBean> onUploadImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> maps);
}
