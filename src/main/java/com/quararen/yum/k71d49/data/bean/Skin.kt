/*
 * Skin holds a UI theme decoded by Gson from the keys in its SerializedName annotations: tab and
 * logo icons as Mipmap density sets, and colors and backgrounds as strings. Both Skin and its
 * nested Mipmap are Parcelable, and each writes its fields in a fixed order that its CREATOR reads
 * back positionally. Skin writes each Mipmap inline through that Mipmap's own writeToParcel, and
 * reads it back with Mipmap.CREATOR at the same spot. The write order, the read order and the
 * constructor parameter order must all stay in step.
 */
package com.quararen.yum.k71d49.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.lordavex.toolkit.util.AppUtils
import com.google.gson.annotations.SerializedName
import com.quararen.yum.k71d49.TheApplication

/**
 * Every property has a default: empty strings, empty Mipmaps, alphaSearch 1f and isLight false.
 * isLight has no SerializedName, so Gson matches it by the field name itself.
 */
data class Skin(
    val id: String = "",
    @SerializedName("homePic")
    val icHome: Mipmap = Mipmap(),
    @SerializedName("homePicSelect")
    val icHomeSelected: Mipmap = Mipmap(),
    @SerializedName("serverPic")
    val icNewspaper: Mipmap = Mipmap(),
    @SerializedName("serverPicSelect")
    val icNewspaperSelected: Mipmap = Mipmap(),
    @SerializedName("videoPic")
    val icCloud: Mipmap = Mipmap(),
    @SerializedName("videoPicSelect")
    val icCloudSelected: Mipmap = Mipmap(),
    @SerializedName("findPic")
    val icDiscovery: Mipmap = Mipmap(),
    @SerializedName("findPicSelect")
    val icDiscoverySelected: Mipmap = Mipmap(),
    @SerializedName("minePic")
    val icI: Mipmap = Mipmap(),
    @SerializedName("minePicSelect")
    val icISelected: Mipmap = Mipmap(),
    @SerializedName("tabUnselectcolor")
    val textColor: String = "",
    @SerializedName("tabSelectcolor")
    val textColorSelected: String = "",
    @SerializedName("background")
    val bgBottomBar: String = "",
    @SerializedName("coverPic")
    val bgTop: String = "",
    @SerializedName("palmylPic")
    val icLogo: Mipmap = Mipmap(),
    @SerializedName("boxTransparency")
    val alphaSearch: Float = 1f,

    @SerializedName("locationTextColor")
    val textColorLocation: String = "",
    @SerializedName("backgroundColor")
    val bgColor: String = "",
    @SerializedName("backgroundImage")
    val bgImg: String = "",

    @SerializedName("titleTextColor")
    val textColorTab: String = "",
    @SerializedName("titleSelectedTextColor")
    val textColorTabSelected: String = "",
    @SerializedName("mainColor")
    val colorIndicator: String = "",
    @SerializedName("plusColor")
    val colorPlus: String = "",
    @SerializedName("channelFontColor")
    val textColorChannel: String = "",
    @SerializedName("listBackgroundColor")
    val bgList: String = "",
    @SerializedName("listTitleFontColor")
    val textColorListTitle: String = "",
    @SerializedName("listSourceFontColor")
    val textColorListSource: String = "",
    @SerializedName("listTimeFontColor")
    val textColorListTime: String = "",

    val isLight: Boolean = false
) : Parcelable {

    // Holds one image string for each of five screen densities, under JSON keys prefixed with
    // "android".
    data class Mipmap(
        @SerializedName("androidmdpi")
        val mdpi: String = "",
        @SerializedName("androidhdpi")
        val hdpi: String = "",
        @SerializedName("androidxhdpi")
        val xhdpi: String = "",
        @SerializedName("androidxxhdpi")
        val xxhdpi: String = "",
        @SerializedName("androidxxxhdpi")
        val xxxhdpi: String = ""
    ) : Parcelable {

        /**
         * Writes exactly five strings from mdpi to xxxhdpi. createFromParcel reads them back by
         * position, so this order must not change.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mdpi)
            parcel.writeString(hdpi)
            parcel.writeString(xhdpi)
            parcel.writeString(xxhdpi)
            parcel.writeString(xxxhdpi)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        // Picks the image that fits the screen density.
        val url: String get() {
            // The density is read again on every access and is not cached. The thresholds are the
            // standard Android buckets. For example, 420 dpi fails 320 but passes 480, so it
            // yields xxhdpi. A value of 640 passes none and falls through to xxxhdpi.
            val dpi = AppUtils.getDensityDpi(TheApplication.context)
            return when {
                dpi <= 160 -> mdpi
                dpi <= 240 -> hdpi
                dpi <= 320 -> xhdpi
                dpi <= 480 -> xxhdpi
                else -> xxxhdpi
            }
        }

        companion object CREATOR : Parcelable.Creator<Mipmap> {
            override fun createFromParcel(parcel: Parcel): Mipmap {
                // The five reads fill mdpi to xxxhdpi in write order. The !! holds because the
                // non-null String properties only ever write non-null strings.
                return Mipmap(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Mipmap?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Each Mipmap adds five strings to the parcel, so the ten tab icons take fifty strings after
    // id. Adding a field requires the same insertion here, in the constructor and in
    // createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        icHome.writeToParcel(parcel, flags)
        icHomeSelected.writeToParcel(parcel, flags)
        icNewspaper.writeToParcel(parcel, flags)
        icNewspaperSelected.writeToParcel(parcel, flags)
        icCloud.writeToParcel(parcel, flags)
        icCloudSelected.writeToParcel(parcel, flags)
        icDiscovery.writeToParcel(parcel, flags)
        icDiscoverySelected.writeToParcel(parcel, flags)
        icI.writeToParcel(parcel, flags)
        icISelected.writeToParcel(parcel, flags)

        parcel.writeString(textColor)
        parcel.writeString(textColorSelected)
        parcel.writeString(bgBottomBar)
        parcel.writeString(bgTop)
        icLogo.writeToParcel(parcel, flags)
        // The single float sits between the logo icon and textColorLocation. readFloat must be
        // called at exactly this position.
        parcel.writeFloat(alphaSearch)

        parcel.writeString(textColorLocation)
        parcel.writeString(bgColor)
        parcel.writeString(bgImg)

        parcel.writeString(textColorTab)
        parcel.writeString(textColorTabSelected)
        parcel.writeString(colorIndicator)
        parcel.writeString(colorPlus)
        parcel.writeString(textColorChannel)
        parcel.writeString(bgList)
        parcel.writeString(textColorListTitle)
        parcel.writeString(textColorListSource)
        parcel.writeString(textColorListTime)

        // Parcel has no boolean write here, so the value is stored as 1 or 0 and decoded with !=
        // 0.
        parcel.writeInt(if (isLight) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Skin> {
        override fun createFromParcel(parcel: Parcel): Skin {
            // The arguments are positional, so they must follow both the constructor order and the
            // write order. Mipmap.CREATOR is called directly because the icons were written
            // inline, with no class name or null marker in front of them.
            return Skin(
                parcel.readString()!!,
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                Mipmap.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Mipmap.CREATOR.createFromParcel(parcel),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * This supports reading and writing arrays of Skin. Slots start as null until they are
         * filled.
         */
        override fun newArray(size: Int): Array<Skin?> {
            return arrayOfNulls(size)
        }
    }
}
