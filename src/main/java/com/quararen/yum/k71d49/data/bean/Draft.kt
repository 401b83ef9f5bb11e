/*
 * Holds a draft list entry whose metadata Gson fills from JSON, plus type codes and a helper that
 * opens a detail screen for it. Navigation reads only the id and type: type 3 opens the topic
 * screen, and every other value, including the default 0, opens the general detail screen.
 */
package com.quararen.yum.k71d49.data.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.DraftTopicDetailActivity

data class Draft (
    @SerializedName("metaInfo") val info: Info? = null
) {
    data class Info (
        @SerializedName("docId")    val id: String? = null,          // 文章ID

        @SerializedName("docType")  val type: Int = 0,               // 类型

        @SerializedName("thumbnails") val thumbs: List<String>? = null,    // 图片

        @SerializedName("listTitle")  val title: String? = null,            // 标题

        @SerializedName("source")     val src: String? = null,              // 来源

        @SerializedName("docPubTime") val releaseTime: String? = null,      // 发布时间

        val metadataId: String? = null
    )

    companion object {

        const val TYPE_NEWS  = 1  // 新闻

        const val TYPE_IMG   = 2  // 图片

        const val TYPE_TOPIC = 3  // 专题

        const val TYPE_LINK  = 4  // 链接

        const val TYPE_ACT   = 5  // 活动

        const val TYPE_VDO   = 7  // 视频

        const val TYPE_LIVE  = 8 // 直播

        /**
         * Static entry point for Java callers under the name goDetailOf; it forwards to the
         * extension below.
         */
        @JvmName("goDetailOf")
        fun goDetail(draft: Draft, context: Context) = draft.goDetail(context)

        fun Draft.goDetail(context: Context) {
            // A draft without metadata opens nothing.
            val info = this.info ?: return

            val type = info.type
            // A missing id is passed on as an empty string rather than stopping navigation.
            val id = info.id ?: ""

            if (type == TYPE_TOPIC) {
                DraftTopicDetailActivity.go(context, id)
            } else {
                DraftDetailActivity.go(context, id)
            }
        }

    }
}
