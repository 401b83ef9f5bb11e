/*
 * Declares the endpoints for reader-submitted reports: categories, a paged list per category,
 * details, posting a new report, and praising one.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.BaoliaoBean;
import com.quararen.yum.k71d49.model.entities.BaoliaoCateBean;
import com.quararen.yum.k71d49.model.entities.BaoliaoDetails;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BaoliaoApi {

    @GET("api/scoop/category/appid/362")
    Observable<BaoliaoCateBean> getBaoliaoCategory();

    /**
     * Retrofit binds path values by name, so the parameter order (id, page, size) need not match
     * the order of the segments in the URL.
     */
    @GET("api/scoop/list/appid/362/page/{page}/id/{id}/size/{size}")
    Observable<BaoliaoBean> getBaoliaoList(@Path("id") int id, @Path("page") int page, @Path("size") int size);


    @GET("api/scoop/detail/appid/362/id/{id}")
    Observable<BaoliaoDetails> getBaoliaoDetails(@Path("id") int id);

    /**
     * The images and video fields are plain strings. The Java parameter longtitude is sent under
     * the form name "longitude".
     */
    @FormUrlEncoded
    @POST("api/scoop/add/appid/362")
    Observable<BaseBean> onPubBaoliao(@Field("title") String title, @Field("content") String content, @Field("category_id") int category_id,
                                      @Field("images") String images,@Field("video") String video,@Field("longitude") String longtitude,
                                      @Field("latitude") String latitude,@Field("position") String position,@Field("appid") String appid);
    /**
     * Posts to the news praise path with appid in the URL, unlike NewsApi.onZan, which sends appid
     * only as a field.
     */
    @FormUrlEncoded
    @POST("api/news/praise/appid/362")
    Observable<BaseBean> onPraise(@Field("id") int id, @Field("type") int type, @Field("appid") String appid);

}
