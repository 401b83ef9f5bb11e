/*
 * Declares newspaper endpoints: a paged list of papers, the latest issue id for a paper, the issue
 * menu for a year, one issue's layout, and one article. Ids returned by one call feed the path of
 * the next.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.BaokanBean;
import com.quararen.yum.k71d49.model.entities.BaokanLayoutBean;
import com.quararen.yum.k71d49.model.entities.BaokanNewsBean;
import com.quararen.yum.k71d49.model.entities.QikanBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BaokanApi {

    @GET("api/newspaper/index/appid/362/page/{page}")
    Observable<BaokanBean> getBaokanList(@Path("page") int page);

    /**
     * Returns only the generic BaseBean, so the issue id must be read from its common fields.
     */
    @GET("api/newspaper/last/appid/362/pid/{pid}")
    Observable<BaseBean> getLastQikanId(@Path("pid") int pid);

    /**
     * The date string fills the "years" path segment as-is, after URL encoding.
     */
    @GET("api/newspaper/menu/appid/362/pid/{pid}/years/{date}")
    Observable<QikanBean> getQikanList(@Path("pid") int pid, @Path("date") String date);


    @GET("api/newspaper/list/appid/362/id/{id}")
    Observable<BaokanLayoutBean> getPaper(@Path("id") int id);

    @GET("api/newspaper/detail/appid/362/id/{id}")
    Observable<BaokanNewsBean> getNewsDetail(@Path("id") int id);



}
