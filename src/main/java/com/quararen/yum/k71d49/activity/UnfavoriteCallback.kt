/*
 * Handles the reply to an unfavorite request for the draft shown in DraftDetailActivity and posts
 * every outcome to the given Handler. Failures and non-2xx replies both show the same failure
 * toast. A successful reply, with or without a body, marks activity.draft as not collected and
 * shows the success toast. It also posts DraftEvent(0) on the default EventBus and reports the
 * uncollect to SensorsHelper. Each runnable checks activity.isActive when it runs, so none of them
 * touches an inactive activity.
 */
package com.quararen.yum.k71d49.activity

import android.os.Handler
import android.widget.Toast
import com.lordavex.toolkit.api.Error
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.event.DraftEvent
import com.quararen.yum.k71d49.helper.SensorsHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnfavoriteCallback(private val handler: Handler,
                         private val activity: DraftDetailActivity) : Callback<Result> {

    /**
     * Transport failures share the failure toast with HTTP errors, so the user sees no difference
     * between the two cases.
     */
    override fun onFailure(call: Call<Result>, t: Throwable) {
        t.printStackTrace()
        handler.post(object : Runnable {

            override fun run() {
                val code = Error.SERVER.code
                val message = t.message
                if (activity.isActive) {
                    Toast.makeText(activity, R.string.draft_toast_unfavorite_failure, Toast.LENGTH_LONG).show()
                }
            }

        })
    }

    override fun onResponse(call: Call<Result>, response: Response<Result>) {
        // A non-2xx status returns early, so the success handling below never runs for it.
        if (!response.isSuccessful) {
            handler.post(object : Runnable {

                override fun run() {
                    val code = response.code()
                    val message = response.message()
                    if (activity.isActive) {
                        Toast.makeText(activity, R.string.draft_toast_unfavorite_failure, Toast.LENGTH_LONG).show()
                    }
                }

            })
            return
        }

        if (response.body() == null) {
            val value = if (Result::class.java == List::class.java) "[]" else "{}"
            val typeToken = object : TypeToken<Result>() {}.type
            // A 2xx reply with no body still counts as success. "{}" is parsed into a Result with
            // Gson defaults, so both branches work with a value.
            val body: Result = Gson().fromJson(value, typeToken)
            handler.post(object : Runnable {

                override fun run() {
                    val result = body
                    if (activity.isActive) {
                        // Clearing isCollected first keeps the activity's draft in step with the
                        // DraftEvent(0) that is posted below.
                        activity.draft.isCollected = false
                        Toast.makeText(activity, R.string.draft_toast_unfavorite_successful, Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(DraftEvent(0))
                        //取消收藏事件
                        SensorsHelper.uncollect(activity.draft.metaInfo.link,activity.draft.metaInfo.channel,activity.draft.metaInfo.metadataId,activity.draft.title,
                            activity.draft.type,activity.draft.metaInfo.shareUrl)
                    }
                }

            })
        } else {
            handler.post(object : Runnable {

                override fun run() {
                    val result = response.body()!!
                    if (activity.isActive) {
                        // These are the same steps as the empty-body branch above, so a change to
                        // one should be mirrored in the other.
                        activity.draft.isCollected = false
                        Toast.makeText(activity, R.string.draft_toast_unfavorite_successful, Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(DraftEvent(0))
                        //取消收藏事件
                        SensorsHelper.uncollect(activity.draft.metaInfo.link,activity.draft.metaInfo.channel,activity.draft.metaInfo.metadataId,activity.draft.title,
                            activity.draft.type,activity.draft.metaInfo.shareUrl)
                    }
                }

            })
        }
    }

}
