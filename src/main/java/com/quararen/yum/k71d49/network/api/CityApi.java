/*
 * Looks up a city by name on the weather host that Network.getCityApi configures, sending the key
 * and city as query parameters.
 */
package com.quararen.yum.k71d49.network.api;

import com.quararen.yum.k71d49.model.entities.City;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityApi {

    @GET("v5/search")
    Observable<City> getCity(@Query("key")String key,@Query("city")String cityname);
}
