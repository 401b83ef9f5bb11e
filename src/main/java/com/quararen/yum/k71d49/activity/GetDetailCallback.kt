/*
 * Handles the reply to a request for one News item and posts each outcome to the given Handler, so
 * all work on DraftDetailActivity runs on that Handler's thread. A transport failure, a non-2xx
 * status and a missing body each go to their own runnable class. A present body is stored as
 * activity.draft here, then initData runs and the tracking calls read from that stored draft. The
 * activity check happens when the runnable runs, not when the response arrives.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.helper.SensorsHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDetailCallback(private val handler: Handler,
                        private val activity: DraftDetailActivity) : Callback<News> {

    override fun onFailure(call: Call<News>, t: Throwable) {
        t.printStackTrace()
        handler.post(GetDetailFailureRunnable(t, activity))
    }

    override fun onResponse(call: Call<News>, response: Response<News>) {
        if (!response.isSuccessful) {
            handler.post(GetDetailErrorRunnable(response, activity))
            return
        }

        if (response.body() == null) {
            // A null body becomes an empty News parsed from "{}", since the "[]" branch applies
            // only when the type is List itself. The empty runnable therefore gets a non-null
            // object holding Gson defaults.
            val value = if (News::class.java == List::class.java) "[]" else "{}"
            val typeToken = object : TypeToken<News>() {}.type
            val body: News = Gson().fromJson(value, typeToken)
            handler.post(GetDetailEmptyRunnable(body, activity))
            return
        }

        handler.post(object : Runnable {

            override fun run() {
                val news = response.body()!!
                if (activity.isActive()) {
                    activity.dismissProgressDialog()
                    // The draft must be assigned before initData and the SensorsHelper calls,
                    // because both read activity.draft rather than the local news.
                    activity.draft = news
                    activity.initData()
                    //神策
                    SensorsHelper.detail(activity.draft.metaInfo.channel, activity.draft.metaInfo.metadataId, activity.draft.title, activity.draft.thumb, activity.draft.releaseTime, activity.draft.metaInfo.source,
                        activity.draft.metaInfo.original == 1,activity.draft.metaInfo.keyword)
                    SensorsHelper.start("文章详情", activity.draft.metaInfo.metadataId, activity.draft.title, activity.draft.metaInfo.channel, activity.draft.type, activity.draft.metaInfo.link, activity.draft.metaInfo.keyword,
                        activity.draft.metaInfo.shareUrl)
                }
            }

        })
    }


}
