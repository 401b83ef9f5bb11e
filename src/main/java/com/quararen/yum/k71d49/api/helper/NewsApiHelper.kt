/*
 * Holds one NewsApiService, created through ApiClient when the object is first accessed.
 */
package com.quararen.yum.k71d49.api.helper

import com.quararen.yum.k71d49.api.ApiClient
import com.quararen.yum.k71d49.api.service.NewsApiService

object NewsApiHelper {

    val service = ApiClient.getService(NewsApiService::class.java)

}
