/*
 * Exchanges an OAuth authorization code for an access token and openid on the WeChat host.
 */
package com.quararen.yum.k71d49.network.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenApi {
    /**
     * Retrofit appends code to the query string already in the relative URL. Object as the result
     * type makes Gson return an untyped map for the JSON object.
     */
    @GET("sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code")
    Observable<Object> getAccessTokenAndOpenId(@Query("code") String code);
}
