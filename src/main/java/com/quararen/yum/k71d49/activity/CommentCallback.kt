/*
 * Sends the result of the comment request to the activity's handler as one runnable. A reply that
 * is not successful goes to the error runnable, a successful reply without a body to the empty
 * runnable, and one with a body to the success runnable. A call that fails outright goes to the
 * failure runnable.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import com.google.gson.Gson
import com.quararen.yum.k71d49.data.bean.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CommentCallback(private val handler: Handler, private val activity: DraftDetailActivity, owner: DraftDetailActivity) :
    Callback<Result> {

    override fun onResponse(call: Call<Result>, response: Response<Result>) {
        if (!response.isSuccessful) {
            val runnable = CommentErrorRunnable(response, activity)
            handler.post(runnable)
        } else if (response.body() == null) {
            val json = "{}"
            // Gson parses {} into a Result with no fields set from JSON, so CommentEmptyRunnable
            // can run the same cleanup as a reply with a body.
            val list = Gson().fromJson<Result>(json, CommentResultToken().type)
            handler.post(CommentEmptyRunnable(list, activity))
        } else {
            val runnable = CommentSuccessRunnable(response, activity)
            handler.post(runnable)
        }
    }

    override fun onFailure(call: Call<Result>, t: Throwable) {
        t.printStackTrace()
        handler.post(CommentFailureRunnable(t, activity))
    }

}
