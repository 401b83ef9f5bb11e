/*
 * Receives the result of the collect request and posts one of four runnables to the activity's
 * handler, which does the UI work. A reply that is not successful goes to CollectErrorRunnable. A
 * successful reply with no body goes to CollectEmptyRunnable, and one with a body goes to
 * CollectSuccessRunnable. When the call itself fails, CollectFailureRunnable is posted.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CollectCallback(private val handler: Handler, private val activity: DraftDetailActivity, owner: DraftDetailActivity) :
    Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) {
            val runnable = CollectErrorRunnable(response, activity)
            handler.post(runnable)
        } else if (response.body() == null) {
            // A successful reply with no body still counts as collected, using a body holding
            // {}.
            val json = "{}"
            // A null media type is passed, and CollectEmptyRunnable only casts this body without
            // reading it.
            val list: ResponseBody = ResponseBody.create(null, json)
            handler.post(CollectEmptyRunnable(list, activity))
        } else {
            val runnable = CollectSuccessRunnable(response, activity)
            handler.post(runnable)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // The stack trace is printed on the callback's thread, before the failure is handed to the
        // handler.
        t.printStackTrace()
        handler.post(CollectFailureRunnable(t, activity))
    }

}
