/*
 * Starts an asynchronous GET with the toolkit client, registers the listener as its callback, and
 * returns the Call.
 */
package com.quararen.yum.k71d49.api

import com.lordavex.toolkit.api.ApiClient
import okhttp3.Call

@Suppress("unused")
object ApiClientJ {

    fun <T> get(url: String, apiListener: ApiListener<T>): Call {
        val response = ApiClient.get(url)

        response.enqueue(apiListener)

        return response
    }
}
