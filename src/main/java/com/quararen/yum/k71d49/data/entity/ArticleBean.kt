/*
 * Models one article entry and its nested metadata, and moves both between Android components as
 * Parcelables. A list adapter reads the entry's view type from the nested MetaInfo.listStyle, and
 * getTimeText turns the publish time into relative text for display. writeToParcel writes every
 * field in a fixed order, and the matching CREATOR reads them back in exactly that order. MetaInfo
 * is written inline inside the article's parcel and is read back by MetaInfo.CREATOR at the same
 * position. Any added, removed or reordered field must change the writer and the reader together,
 * or every later value is read from the wrong place.
 */
package com.quararen.yum.k71d49.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor parameter order is the order in which CREATOR passes the parcel values. As a
 * data class, its equals, hashCode and copy cover every parameter, including the nested metaInfo.
 */
data class ArticleBean(
        val chnlId: String,
        val docId: String,
        val commentset: Int,
        val crDate: String,
        val docOrder: Int,
        val docOrderPri: Int,
        val docPubTime: String,
        val docStatus: Int,
        val docType: Int,
        val enableVoice: Boolean,
        val listTitle: String,
        val metaInfo: MetaInfo,
        val modDate: String,
        val operTime: String,
        val siteId: String,
        val setRotation: Int,
        val rotationSort: Int,
        val readCount: Int,
        val priseCount: Int,
        val commentCount: Int,
        val favoriteCount: Int,
        val shareCount: Int,
        val subscribeCount: Int,
        val signupCount: Int,
        val commentEnabled: Boolean,
        val approvalEnabled: Boolean,
        val actionType: String,
        val total: Int,
        val title: String,
        val id: Int,
        val timestamp: String) : Parcelable, MultiItemEntity {
    /**
     * 文章类型
     */
    override fun getItemType(): Int {
        // The list style is passed through unchanged, with no range check, so any integer from the
        // data becomes the adapter's view type.
        return metaInfo.listStyle
    }

    /**
     * 取 [docPubTime] 的日期时间部分，将 `T` 替换为空格后按 `yyyy-MM-dd HH:mm:ss` 解析，
     * 返回相对时间文本；解析失败时返回空字符串
     */
    fun getTimeText(): String {
        var timeText = ""
        try {
            // Keeps the first 19 characters, which drops any trailing fraction or zone offset,
            // then swaps the date/time separator so the pattern below matches. An input shorter
            // than 19 characters throws here and ends in the empty result.
            val d = docPubTime.substring(0 until 19).replace("T", " ")
            // No time zone is set, so the text is parsed in the device's default zone, whatever
            // offset the source carried. Text that does not fit the pattern throws ParseException,
            // which the catch below swallows.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(d)
            date?.apply {
                // The span is measured against the current clock and written in the system locale,
                // so the same article shows different text over time.
                timeText = DateUtils.getRelativeTimeSpanString(this.time).toString()
            }
        } catch (e: Exception) {
            // do nothing
        }
        return timeText
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints 1 or 0 and decoded with != 0 in CREATOR, so any nonzero int
     * reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chnlId)
        parcel.writeString(docId)
        parcel.writeInt(commentset)
        parcel.writeString(crDate)
        parcel.writeInt(docOrder)
        parcel.writeInt(docOrderPri)
        parcel.writeString(docPubTime)
        parcel.writeInt(docStatus)
        parcel.writeInt(docType)
        parcel.writeInt(if (enableVoice) 1 else 0)
        parcel.writeString(listTitle)
        // Writes the nested object's fields straight into this parcel with no marker or length, so
        // the reader must call MetaInfo.CREATOR at exactly this point in the sequence.
        metaInfo.writeToParcel(parcel, flags)
        parcel.writeString(modDate)
        parcel.writeString(operTime)
        parcel.writeString(siteId)
        parcel.writeInt(setRotation)
        parcel.writeInt(rotationSort)
        parcel.writeInt(readCount)
        parcel.writeInt(priseCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(favoriteCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(subscribeCount)
        parcel.writeInt(signupCount)
        parcel.writeInt(if (commentEnabled) 1 else 0)
        parcel.writeInt(if (approvalEnabled) 1 else 0)
        parcel.writeString(actionType)
        parcel.writeInt(total)
        parcel.writeString(title)
        parcel.writeInt(id)
        parcel.writeString(timestamp)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ArticleBean> = object : Parcelable.Creator<ArticleBean> {
            override fun createFromParcel(parcel: Parcel): ArticleBean {
                // Each read consumes the next value that writeToParcel wrote, so the position of
                // every argument is tied to the order of the writes.
                return ArticleBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        MetaInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()
                )
            }

            // Returns an array of nulls that the caller fills in, which is why the element type is
            // nullable.
            override fun newArray(size: Int): Array<ArticleBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These are plain companion properties, not const values, and nothing in this class maps
         * listStyle onto them.
         */
        val TYPE_LEFT = 0
        val TYPE_MUTI_IMAGES = 1
        val TYPE_NOIMAGE = 2
        val TYPE_BIG_IMAGE = 3
        val TYPE_NARROW_IMAGE = 4
    }


    /**
     * Holds the nested article metadata. It is parcelled through its own writeToParcel and
     * CREATOR, which share the same strict field ordering as the outer class.
     */
    data class MetaInfo(val appendixs: MutableList<AppendixDataBean>,
                        val byliner: String,
                        val chnlId: Int,
                        val chnlName: String,
                        val classify: MutableList<String>,
                        val digest: String,
                        val docId: Int,
                        val docOrder: Int,
                        val docOrderPri: Int,
                        val docPubTime: String,
                        val docStatus: Int,
                        val docType: Int,
                        val docWordsCount: Int,
                        val enableMark: Boolean,
                        val enablePush: Boolean,
                        val enableVoice: Boolean,
                        val extContent: ExtContent,
                        val groupId: Int,
                        val groupName: String,
                        val keyWordArray: MutableList<String>,
                        val keyWords: String,
                        val linkDoc: String,
                        val listStyle: Int,
                        val listTitle: String,
                        val metadataId: Int,
                        val operTime: String,
                        val relatedDoc: MutableList<String>,
                        val shareDesc: String,
                        val shareUrl: String,
                        val siteId: Int,
                        val source: String,
                        val thumbnails: MutableList<String>
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the appendix count first, then each item as a Serializable. The reader needs
            // the count to know how many items to read back, and an empty list writes just a zero.
            appendixs.apply {
                parcel.writeInt(this.size)
                this.forEach {
                    parcel.writeSerializable(it)
                }
            }
            parcel.writeString(byliner)
            parcel.writeInt(chnlId)
            parcel.writeString(chnlName)
            // writeStringList stores the size followed by each string. createStringArrayList reads
            // it back as an ArrayList, which satisfies the MutableList property.
            parcel.writeStringList(classify)
            parcel.writeString(digest)
            parcel.writeInt(docId)
            parcel.writeInt(docOrder)
            parcel.writeInt(docOrderPri)
            parcel.writeString(docPubTime)
            parcel.writeInt(docStatus)
            parcel.writeInt(docType)
            parcel.writeInt(docWordsCount)
            parcel.writeInt(if (enableMark) 1 else 0)
            parcel.writeInt(if (enablePush) 1 else 0)
            parcel.writeInt(if (enableVoice) 1 else 0)
            // extContent goes through Java serialization, so it must be Serializable, and it is
            // recovered by an unchecked cast in CREATOR.
            parcel.writeSerializable(extContent)
            parcel.writeInt(groupId)
            parcel.writeString(groupName)
            parcel.writeStringList(keyWordArray)
            parcel.writeString(keyWords)
            parcel.writeString(linkDoc)
            parcel.writeInt(listStyle)
            parcel.writeString(listTitle)
            parcel.writeInt(metadataId)
            parcel.writeString(operTime)
            parcel.writeStringList(relatedDoc)
            parcel.writeString(shareDesc)
            parcel.writeString(shareUrl)
            parcel.writeInt(siteId)
            parcel.writeString(source)
            parcel.writeStringList(thumbnails)
        }


        companion object {
            /**
             * Kept as a static field for the same reason as the outer CREATOR, and also called
             * directly by ArticleBean.CREATOR for the inline nested read.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MetaInfo> = object : Parcelable.Creator<MetaInfo> {
                override fun createFromParcel(parcel: Parcel): MetaInfo {
                    // Arguments mirror the order of the writes in writeToParcel above, from the
                    // appendix block through to thumbnails.
                    return MetaInfo(
                            mutableListOf<AppendixDataBean>().apply {
                                // Reads the count written before the appendix items. A count of
                                // zero skips the loop and yields an empty list.
                                val size = parcel.readInt()
                                (0 until size).forEach { _ ->
                                    add(parcel.readSerializable() as AppendixDataBean)
                                }
                            },
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readSerializable() as ExtContent,
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.createStringArrayList(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.createStringArrayList()
                    )
                }

                // Same as the outer newArray: the array starts filled with nulls for the caller to
                // populate.
                override fun newArray(size: Int): Array<MetaInfo?> {
                    return arrayOfNulls(size)
                }
            }


        }

    }
}
