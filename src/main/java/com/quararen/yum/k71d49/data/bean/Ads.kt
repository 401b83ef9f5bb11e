/*
 * Launch-ad data that can travel in an Intent or Bundle as a Parcelable, with its media list
 * parcelled as typed Media entries. The nullable Int fields use writeValue and readValue, so a
 * null survives the round trip, which writeInt could not carry.
 */
package com.quararen.yum.k71d49.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 启动广告：type 1 图片轮播，2 视频；duration 为秒数
 */
data class Ads(
    val id: String? = null,
    val type: Int? = null,
    val duration: Int? = null,
    val mediaList: List<Media>? = null
) : Parcelable {

    data class Media(
        val url: String? = null,
        val srcUrl: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The two strings are read back in this order by createFromParcel, and either may be
            // null.
            parcel.writeString(url)
            parcel.writeString(srcUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the static CREATOR field that Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                return Media(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(type)
        parcel.writeValue(duration)
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        parcel.writeTypedList(mediaList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ads> {
        override fun createFromParcel(parcel: Parcel): Ads {
            return Ads(
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.createTypedArrayList(Media)
            )
        }

        override fun newArray(size: Int): Array<Ads?> {
            return arrayOfNulls(size)
        }
    }
}
