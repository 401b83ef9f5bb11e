/*
 * Carries the request token, cookie and app token between Android components as a Parcelable.
 */
package com.quararen.yum.k71d49.data.bean

import android.os.Parcel
import android.os.Parcelable

data class Token (
    val requestToken: String = "",
    val cookie: String = "",
    val appToken: String = ""
) : Parcelable {

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestToken)
        parcel.writeString(cookie)
        parcel.writeString(appToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            // Each read is asserted non-null, so a parcel holding a null string throws instead of
            // building a Token.
            return Token(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }

}
