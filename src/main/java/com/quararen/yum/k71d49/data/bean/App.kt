/*
 * Holds one offered app version, which Gson fills from JSON with the "mandatory" key mapped to
 * isMandatory, and which travels in Android parcels. isNew compares versionCode with the installed
 * package's long version code, and isUpdate adds the user's ignored version from AppInfo, which
 * only a mandatory version overrides. The parcel methods write and read the five fields in one
 * fixed order.
 */
package com.quararen.yum.k71d49.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.annotations.SerializedName
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.data.info.AppInfo

/**
 * 应用版本：url 为安装包地址
 */
data class App(
    val versionName: String = "",
    val versionCode: Int = 0,
    val content: String = "",
    val url: String = "",
    @SerializedName("mandatory")
    val isMandatory: Boolean = false
) : Parcelable {

    /**
     * Newer than the installed version.
     */
    val isNew: Boolean
        get() = TheApplication.context.run {
            // The package manager is asked on every read, and the Int versionCode is widened to
            // Long for the comparison.
            versionCode > PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        }

    /**
     * Worth asking about: newer, and either mandatory or not the version the user chose to ignore.
     */
    val isUpdate: Boolean
        get() = isNew && (isMandatory || versionCode != AppInfo.ignoreVersionCode)

    /**
     * The order must match createFromParcel: versionName, versionCode, content, url, then
     * isMandatory as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeInt(if (isMandatory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel): App {
            return App(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)
        }

        override fun newArray(size: Int): Array<App?> {
            return arrayOfNulls(size)
        }
    }
}
