/*
 * News is the model for one item in a news list. Gson maps it from JSON through the
 * @SerializedName keys. It extends BaseObservable, so bound views refresh when its mutable fields
 * change, and it is a MultiItemEntity, so itemType picks the row layout from the channel or the
 * list style. Equality depends only on id. The companion holds the type, style and status codes,
 * and opens the detail screen for an item while reporting it to SensorsHelper.
 */
package com.quararen.yum.k71d49.data.model

import android.content.Context
import android.text.format.DateUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.quararen.yum.k71d49.BR
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.DraftTopicDetailActivity
import com.quararen.yum.k71d49.helper.SensorsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The bindable vars are declared in the body rather than the primary constructor, so the generated
 * copy(), toString() and componentN() ignore them, and a copy starts with their defaults.
 */
data class News(
    val id: String = "",
    val metaInfo: MetaInfo = MetaInfo(),
    @SerializedName("docType") val type: Int = 0,
    @SerializedName("docPubTime") val releaseTime: String = "",
    @SerializedName("crtime") val creationTime: String = "",
    @SerializedName("articleAuditStatus") val status: Int = STATUS_REVIEWING,
    @SerializedName("docOrderPri") val priority: Int = 0,
    @SerializedName("chnlId") val channelId: String = "",
): BaseObservable(), MultiItemEntity {
    data class MetaInfo(
        @SerializedName("linkDoc") val link: String = "",
        val shareDesc: String = "",
        val shareUrl: String = "",
        @SerializedName("focusPic") val bannerUrl: String = "",
        val thumbnails: List<String> = emptyList(),
        @SerializedName("videoDoc") val video: Video = Video(),
        @SerializedName("listStyle") val style: Int = STYLE_SINGLE_IMAGE,
        val source: String = "",
        @SerializedName("digest") val guide: String = "",
        @SerializedName("specialDoc") val topic: Topic = Topic(),
        @SerializedName("liveDoc") val live: Live? = null,
        @SerializedName("chnlName") val channel: String? = null,
        val metadataId: String? = null,
        @SerializedName("original")
        val original: Int? = null,
        @SerializedName("keyWords")
        val keyword: String?=null,
    ) {
        data class Video(
            val url: String = "",
        )

        data class Topic(
            val groups: List<Group> = emptyList(),
            @SerializedName("pic") val thumb: String? = null,
        ) {
            data class Group(
                @SerializedName("groupId") val id: String = "",
                val name: String = "",
                val docList: List<Doc> = emptyList(),
            ) {
                /**
                 * isSelected sits outside the constructor, so it is left out of Group's generated
                 * equals and hashCode, and two groups differing only in selection compare equal.
                 */
                var isSelected: Boolean = false

                data class Doc(
                    @SerializedName("docId") val id: String = "",
                    @SerializedName("thumbnails") val thumbs: List<String> = emptyList(),
                    @SerializedName("listTitle") val title: String = "",
                    @SerializedName("docPubTime") val releaseTime: String = "",
                ) {
                    /**
                     * The result is relative to the current time, such as "5 minutes ago" in the
                     * device locale, so it changes each time it is read.
                     */
                    val timeText: String
                        get() {
                            var time = ""
                            try {
                                // Z reads the numeric offset. An empty or unparseable releaseTime, or a null
                                // parse result, is swallowed and yields "".
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA)
                                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                val date: Date? = simpleDateFormat.parse(releaseTime)
                                time = DateUtils.getRelativeTimeSpanString(date!!.time).toString()
                            } catch (ex: Exception) {}
                            return time
                        }
                }
            }
        }

        data class Live(
            @SerializedName("liveType") val type: Int = 0,
        )
    }

    /**
     * Either the "title" or the "articleTitle" key fills this field. The setter's
     * notifyPropertyChanged makes bound views re-read the getter.
     */
    @get:Bindable
    @SerializedName(value = "title", alternate = ["articleTitle"])
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var commentary: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.commentary)
        }

    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    /**
     * Data binding drops the "is" prefix from boolean getters, which is why the id is
     * BR.collected; BR.allUploaded below follows the same rule.
     */
    @get:Bindable
    @SerializedName("hadFavorites")
    var isCollected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.collected)
        }

    @get:Bindable
    var imgSum: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.imgSum)
        }

    @get:Bindable
    var videoSum: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.videoSum)
        }

    /**
     * Any positive priority marks the item as pinned; zero or a negative value does not.
     */
    val isTop: Boolean
        get() = priority > 0

    /**
     * Same pattern as Doc.timeText, but no time zone is set here. The pattern needs a numeric
     * offset in the text, so a releaseTime without one fails and yields "".
     */
    val timeText: String
        get() {
            var time = ""
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA)
                val date: Date? = simpleDateFormat.parse(releaseTime)
                time = DateUtils.getRelativeTimeSpanString(date!!.time).toString()
            } catch (ex: Exception) {}
            return time
        }

    /**
     * Defaults to true, unlike the other bindable flags, so an item counts as fully uploaded until
     * it is set otherwise.
     */
    @get:Bindable
    var isAllUploaded: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.allUploaded)
        }

    /**
     * thumb, thumbB and thumbC read positions 0, 1 and 2 of thumbnails. A shorter list gives "",
     * so two thumbnails leave thumbC empty.
     */
    val thumb: String
        get() = metaInfo.thumbnails.firstOrNull() ?: ""

    val thumbB: String
        get() = metaInfo.thumbnails.getOrNull(1) ?: ""

    val thumbC: String
        get() = metaInfo.thumbnails.getOrNull(2) ?: ""

    // Channels 974 and 1641 use dedicated layouts regardless of the list style
    override val itemType: Int get() = when(channelId) {
        "974" -> {
            STYLE_AUDIOVISUAL
        }
        "1641" -> {
            STYLE_LIVE
        }
        else -> {
            // Every other channel uses the list style, which defaults to STYLE_SINGLE_IMAGE (0)
            // when the JSON gives none.
            metaInfo.style
        }
    }

    /**
     * Only id is compared, matching hashCode, so two News with the same id but different titles
     * are equal. This replaces the data-class equality over all constructor fields.
     */
    override fun equals(other: Any?): Boolean = if (other is News) {
        other.id == id
    } else {
        super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * TYPE_* values are compared with type (docType), STYLE_* with itemType, and STATUS_* with
     * status, whose default is STATUS_REVIEWING.
     */
    companion object {
        const val TYPE_NEWS = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TOPIC = 3
        const val TYPE_LINK = 4
        const val TYPE_ACTIVITY = 5
        const val TYPE_VIDEO = 7
        const val TYPE_LIVE = 8
        const val LIVE_VIDEO = 1
        const val LIVE_IMAGE_TEXT = 2
        const val STYLE_SINGLE_IMAGE = 0
        const val STYLE_MULTI_IMAGE = 1
        const val STYLE_TEXT = 2
        const val STYLE_BIG_IMAGE = 3
        const val STYLE_NARROW_IMAGE = 4
        const val STYLE_AUDIOVISUAL = 5
        const val STYLE_LIVE = 6
        const val STATUS_REVIEWING = 0
        const val STATUS_PASSED = 1
        const val STATUS_NOT_PASSED = -1

        /**
         * The member and the extension both have the JVM signature toDetail(News, Context), so
         * renaming this one to toDetailOf avoids the clash and gives Java callers a static-style
         * entry.
         */
        @JvmName("toDetailOf")
        fun toDetail(news: News, context: Context) = news.toDetail(context)

        /**
         * Topics (TYPE_TOPIC) open the topic detail screen and all other types open the plain
         * detail screen. Reporting happens in both cases, after navigation.
         */
        fun News.toDetail(context: Context) {
            if (type == News.TYPE_TOPIC) {
                DraftTopicDetailActivity.go(context, id)
            } else {
                DraftDetailActivity.go(context, id)
            }
            with(metaInfo) {
                // Inside with(metaInfo), title and type still resolve to News, because MetaInfo
                // has neither, while channel, metadataId, link and shareUrl come from MetaInfo.
                SensorsHelper.list(channel, metadataId, title, type, link, shareUrl)
            }
        }
    }
}
