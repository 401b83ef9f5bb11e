/*
 * Gson-mapped draft entry. id, title and the raw time each accept an alternate JSON key. source,
 * thumb and time are computed on each read, falling back to metaInfo or crDate when the direct
 * value is empty. Two entries are equal when their ids match.
 */
package com.quararen.yum.k71d49.data.entity

import com.google.gson.annotations.SerializedName

class Draft2 {

    @SerializedName(value = "id", alternate = ["docId"])
    val id = ""

    @SerializedName(value = "title", alternate = ["listTitle"])
    val title = ""

    @SerializedName("attention")
    private val rawSource = ""

    @SerializedName("avatar")
    private val rawThumb = ""

    @SerializedName("metaInfo")
    val info = Info()

    /**
     * Uses attention when it is non-empty, otherwise metaInfo.source.
     */
    val source: String
        get() = rawSource.ifEmpty { info.source }

    val thumb: String
        get() = rawThumb.ifEmpty { info.thumb }

    val crDate = ""

    @SerializedName(value = "docPubTime", alternate = ["browseTime"])
    private val rawTime = ""

    val time: String
        get() {
            val time = rawTime.ifEmpty { crDate }
            // Keeps the first ten characters, since the range 0..9 is inclusive, so a 19-character
            // timestamp becomes 10 characters; shorter strings return unchanged.
            return if (time.length > 10) time.substring(0..9)
            else time
        }

    /**
     * Equality by id alone, matched by hashCode below so hashed collections treat same-id drafts
     * as one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Draft2) {
            other.id == id
        } else {
            super.equals(other)
        }

    override fun hashCode(): Int = id.hashCode()

    class Info {

        @SerializedName("thumbnails")
        val thumbs = emptyList<String>()

        val source = ""

        // The first thumbnail, or empty when the list is empty.
        val thumb: String
            get() = thumbs.firstOrNull() ?: ""
    }
}
