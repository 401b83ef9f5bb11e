/*
 * Loads a News into the activity if the activity is active. It closes the progress dialog,
 * replaces activity.draft and runs initData. It then reports a detail event and a start event
 * through SensorsHelper, both built from the new draft.
 */
package com.quararen.yum.k71d49.activity

import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.helper.SensorsHelper

internal class DetailEmptyRunnable(private val emptyObj: Any?, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        (emptyObj as News)
        if (activity.isActive) {
            activity.dismissProgressDialog()
            // The SensorsHelper calls below read activity.draft, so the new News has to be
            // assigned first.
            activity.draft = emptyObj
            activity.initData()
            // The original flag is passed as a Boolean, which is true only when metaInfo.original
            // equals 1.
            SensorsHelper.detail(activity.draft.metaInfo.channel, activity.draft.metaInfo.metadataId,
                activity.draft.title, activity.draft.thumb, activity.draft.releaseTime,
                activity.draft.metaInfo.source, activity.draft.metaInfo.original == 1, activity.draft.metaInfo.keyword)
            // The start event is tagged with a fixed page name string, followed by the draft's id,
            // title, channel, type, link, keyword and share url.
            SensorsHelper.start("文章详情", activity.draft.metaInfo.metadataId,
                activity.draft.title, activity.draft.metaInfo.channel, activity.draft.type,
                activity.draft.metaInfo.link, activity.draft.metaInfo.keyword, activity.draft.metaInfo.shareUrl)
        }
    }

}
