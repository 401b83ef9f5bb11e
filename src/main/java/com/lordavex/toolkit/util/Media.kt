/*
 * Wraps one picked media file's path, name, MIME type, size, dimensions and duration as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel are a pair that must keep the same field
 * order.
 */
package com.lordavex.toolkit.util

import android.os.Parcel
import android.os.Parcelable

data class Media(
    val path: String = "",
    val name: String = "",
    val mimeType: String = "",
    val size: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Long = 0,
) : Parcelable {
    /**
     * The write order is the parcel layout: three strings, then Long, Int, Int, Long.
     * createFromParcel reads in exactly this order, so adding or reordering a field means changing
     * both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeString(mimeType)
        out.writeLong(size)
        out.writeInt(width)
        out.writeInt(height)
        out.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                // The non-null assertions hold because writeToParcel only writes the non-null
                // String properties.
                return Media(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }
}
