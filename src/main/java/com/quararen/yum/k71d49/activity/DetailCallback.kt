/*
 * Posts the result of the draft detail request to the activity's handler. A reply that is not
 * successful goes to DetailErrorRunnable, and a failed call goes to DetailFailureRunnable. Every
 * successful reply goes to DetailEmptyRunnable with a News: the one received, or one parsed from
 * {} when the body is missing.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import com.google.gson.Gson
import com.quararen.yum.k71d49.data.model.News
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailCallback(private val handler: Handler, private val activity: DraftDetailActivity, owner: DraftDetailActivity) :
    Callback<News> {

    override fun onResponse(call: Call<News>, response: Response<News>) {
        if (!response.isSuccessful) {
            val runnable = DetailErrorRunnable(response, activity)
            handler.post(runnable)
        } else if (response.body() == null) {
            val json = "{}"
            val list = Gson().fromJson<News>(json, DetailNewsToken().type)
            handler.post(DetailEmptyRunnable(list, activity))
        } else {
            // A reply with a body also uses DetailEmptyRunnable, which takes response.body()
            // directly as the News to load.
            val runnable = DetailEmptyRunnable(response.body(), activity)
            handler.post(runnable)
        }
    }

    override fun onFailure(call: Call<News>, t: Throwable) {
        t.printStackTrace()
        handler.post(DetailFailureRunnable(t, activity))
    }

}
