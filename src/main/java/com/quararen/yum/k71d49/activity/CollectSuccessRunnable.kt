/*
 * Handles a successful collect reply with a body. If the activity is active, it marks the draft
 * collected, shows the success toast and sends SensorsHelper the draft's link, channel, metadata
 * id, title, type and share url.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.helper.SensorsHelper
import okhttp3.ResponseBody
import retrofit2.Response

internal class CollectSuccessRunnable(
    private val response: Response<ResponseBody>,
    private val activity: DraftDetailActivity
) : Runnable {

    override fun run() {
        // The !! holds because CollectCallback posts this runnable only after checking body() for
        // null.
        val result = response.body()!!
        if (activity.isActive) {
            activity.draft.isCollected = true
            Toast.makeText(activity, R.string.draft_toast_collect_successful, Toast.LENGTH_LONG).show()
            SensorsHelper.collect(activity.draft.metaInfo.link, activity.draft.metaInfo.channel,
                activity.draft.metaInfo.metadataId, activity.draft.title, activity.draft.type, activity.draft.metaInfo.shareUrl)
        }
    }

}
