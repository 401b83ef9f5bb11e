/*
 * Holds a user's account fields, renamed from JSON keys by Gson's SerializedName, and carries them
 * between Android components as a Parcelable whose write and read order must match.
 */
package com.quararen.yum.k71d49.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/*
 * @discription 用户实体
 */
data class User(val accountId: String? = null,
                @SerializedName("username")
                val userName: String? = null,
                @SerializedName("mobile")
                val phoneNum: String? = null,
                @SerializedName("fullname")
                val nickName: String? = null,
                val gender: Int = -1,
                @SerializedName("inviteCode")
                val invitationCode: String? = null) : Parcelable {

    /**
     * Rebuilt on each read from userName; a null userName puts the text "null" into the path.
     */
    val avatarUrl: String
        get() ="https://www.news.example/ylapp/fundapi/uc/api/files/$userName.headpic"

    /**
     * Fields go out in constructor order because createFromParcel reads them back by position, so
     * any added or reordered field must change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accountId)
        writeString(userName)
        writeString(phoneNum)
        writeString(nickName)
        writeInt(gender)
        writeString(invitationCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * The default gender of -1 matches neither constant.
         */
        const val GENDER_MALE = 0
        const val GENDER_FEMALE = 1
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User = User(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString())
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
