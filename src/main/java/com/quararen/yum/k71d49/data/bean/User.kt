/*
 * Holds a user's account fields, filled from JSON by Gson under the serialized names where they
 * are given, and passes them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: five strings, with the gender int in
 * fifth place. avatarUrl is rebuilt from userName on each read.
 */
package com.quararen.yum.k71d49.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quararen.yum.k71d49.api.ApiClient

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
    companion object {
        /**
         * Gender codes. The constructor default of -1 matches neither, so a User built without a
         * gender is neither male nor female.
         */
        const val GENDER_MALE = 0
        const val GENDER_FEMALE = 1
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null userName is concatenated as the text "null", which then becomes part of the path.
     */
    val avatarUrl: String
        get() = ApiClient.PORTAL_URL + "/ylapp/fundapi/uc/api/files/" + userName + ".headpic"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(userName)
        parcel.writeString(phoneNum)
        parcel.writeString(nickName)
        parcel.writeInt(gender)
        parcel.writeString(invitationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

}
