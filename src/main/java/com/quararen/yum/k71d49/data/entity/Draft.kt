package com.quararen.yum.k71d49.data.entity

import android.content.Context

import com.quararen.yum.k71d49.view.activity.DraftDetailActivity
import com.quararen.yum.k71d49.view.activity.DraftTopicDetailActivity

// Drafts of type 3 open the topic detail page
fun Draft.toDetail(context: Context) {
    // Any other type, including unknown values, opens the regular draft detail.
    if (type == 3) DraftTopicDetailActivity.go(context, id)
    else DraftDetailActivity.go(context, id)
}
