/*
 * Receives the result of a call that returns a raw ResponseBody and posts a runnable to the given
 * Handler for each outcome. A failure reads the Error.SERVER code and the throwable's message. A
 * non-2xx reply reads the HTTP status code and message instead.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import com.lordavex.toolkit.api.Error
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareCallback(private val handler: Handler) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        handler.post(object : Runnable {

            override fun run() {
                val code = Error.SERVER.code
                val message = t.message
            }

        })
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            handler.post(object : Runnable {

                override fun run() {
                    val code = response.code()
                    val message = response.message()
                }

            })
            return
        }

        if (response.body() == null) {
            val value = if (ResponseBody::class.java == List::class.java) "[]" else "{}"
            // A null body is replaced with a ResponseBody holding "{}" and no media type, so the
            // posted runnable always gets a non-null result.
            val body: ResponseBody = ResponseBody.create(null, value)
            handler.post(object : Runnable {

                override fun run() {
                    val result = body
                }

            })
        } else {
            handler.post(object : Runnable {

                override fun run() {
                    val result = response.body()!!
                }

            })
        }
    }

}
