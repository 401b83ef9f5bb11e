/*
 * Declares news endpoints for paged lists, hot items, detail, comments and search, plus form posts
 * for commenting, collecting, praising and checking the collection state. The GET calls put the
 * app id in the path, while the POST calls send appid only as a form field.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.CommentModel;
import com.quararen.yum.k71d49.model.entities.NewsDetail;
import com.quararen.yum.k71d49.model.entities.NewsItem;
import com.quararen.yum.k71d49.model.entities.SearchBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewsApi {
    /**
     * columnId is a String here but an int elsewhere; Retrofit converts either one with toString
     * before substituting it into the path.
     */
    @GET("api/news/list/appid/362/columnid/{columnid}/page/{page}/size/{size}")
    Observable<NewsItem> getNews(@Path("columnid") String columnId, @Path("page") int page, @Path("size") int size);


    @GET("api/news/detail/appid/362/id/{id}")
    Observable<NewsDetail> getNewsDetail(@Path("id") int id);


    /**
     * type and id together choose the target whose comments are listed, paged by page and size.
     */
    @GET("api/comment/index/appid/362/type/{type}/id/{id}/page/{page}/size/{size}")
    Observable<CommentModel> getNewsComments(@Path("id") int id, @Path("type") int type, @Path("page") int page, @Path("size") int size);

    @GET("api/news/position/appid/362/columnid/{columnid}/page/{page}")
    Observable<NewsItem> getHotNews(@Path("columnid") String columnId, @Path("page") int page);

    /**
     * The keyword goes in the path, so Retrofit percent-encodes spaces and reserved characters,
     * including a slash.
     */
    @GET("api/news/search/appid/362/keyword/{keyword}/page/{page}")
    Observable<SearchBean> getSearch(@Path("keyword") String keyword, @Path("page") int page);

    /**
     * pid is sent with every comment, including top-level ones.
     */
    @FormUrlEncoded
    @POST("api/comment/add")
    Observable<BaseBean> onComment(@Field("id") int id, @Field("type") int type, @Field("content") String content, @Field("pid") int pid, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/news/collection")
    Observable<BaseBean> onFavReverse(@Field("id") int id, @Field("type") int type, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/news/praise")
    Observable<BaseBean> onZan(@Field("id") int id, @Field("type") int type, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("api/news/checkcollection")
    Observable<BaseBean> checkFav(@Field("id") int id, @Field("type") int type, @Field("appid") String appid);
}
