/*
 * Fetches navigation and news column lists; the two footer calls differ only in the 0 or 1 path
 * segment, and news columns are fetched by parent id.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.entities.AllCategoryBean;
import com.quararen.yum.k71d49.model.entities.NewsCateBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AllCategoryApi {

    @GET("api/app/navigation/foot/0/appid/362")
    Observable<AllCategoryBean> getAllCategory();

    @GET("api/app/navigation/foot/1/appid/362")
    Observable<AllCategoryBean> getFootCategory();


    /**
     * The pid string is substituted into the path and URL-encoded by Retrofit.
     */
    @GET("api/news/column/appid/362/pid/{pid}")
    Observable<NewsCateBean> getNewsCategory(@Path("pid") String pid);
}
