/*
 * Runs on the handler's thread after a successful collect reply with no body. It does the same
 * work as CollectSuccessRunnable: it marks the draft collected, shows the success toast and
 * reports the collect event.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.helper.SensorsHelper
import okhttp3.ResponseBody

internal class CollectEmptyRunnable(private val emptyObj: Any?, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        (emptyObj as ResponseBody)
        // Nothing changes unless activity.isActive is true, including the draft's collected flag.
        if (activity.isActive) {
            activity.draft.isCollected = true
            Toast.makeText(activity, R.string.draft_toast_collect_successful, Toast.LENGTH_LONG).show()
            SensorsHelper.collect(activity.draft.metaInfo.link, activity.draft.metaInfo.channel,
                activity.draft.metaInfo.metadataId, activity.draft.title, activity.draft.type, activity.draft.metaInfo.shareUrl)
        }
    }

}
