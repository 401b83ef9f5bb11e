/*
 * Parcelable carrier for a request token, a cookie and an app token.
 */
package com.quararen.yum.k71d49.data.entity

import android.os.Parcel
import android.os.Parcelable

data class Token(val requestToken: String = "", val cookie: String = "", val appToken: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The three strings are written in this order, and createFromParcel reads them back in the
        // same order. A null string read back fails on !!.
        writeString(requestToken)
        writeString(cookie)
        writeString(appToken)
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(source: Parcel): Token =
                Token(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
    }
}
