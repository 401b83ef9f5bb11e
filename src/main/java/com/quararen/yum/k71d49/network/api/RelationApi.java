/*
 * Lists, adds, removes and checks follow relations with media accounts. Add and remove post
 * media_uid and type as form fields, while list and check put their values in the path.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.RelationBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RelationApi {
    /**
     * Identifies the app with a ym_id path segment rather than appid, and pages by page number.
     */
    @GET("api/follow/my/ym_id/362/page/{page}")
    Observable<RelationBean> getRelatinoList(@Path("page") int page);

    /**
     * Unlike delRelation, the path has no app id segment, so appid is sent only as a form field.
     */
    @FormUrlEncoded
    @POST("api/follow/add/")
    Observable<BaseBean> addRelation(@Field("media_uid") int media_uid, @Field("type") int type, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/follow/del/appid/362")
    Observable<BaseBean> delRelation(@Field("media_uid") int media_uid, @Field("type") int type, @Field("appid") String appid);

    /**
     * Declared as Integer, so Gson expects the response body to be a bare JSON number rather than
     * a wrapped bean.
     */
    @GET("api/follow/check/appid/362/media_uid/{media_uid}")
    Observable<Integer> checkRelation(@Path("media_uid") int media_uid);
}
