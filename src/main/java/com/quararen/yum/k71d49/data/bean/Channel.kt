/*
 * Holds one channel entry parsed with Gson. SerializedName maps JSON keys such as chnlName,
 * lockPosition and logo onto these properties, and because every constructor parameter has a
 * default, missing keys keep those defaults. Status, position and type carry integer codes
 * compared against the companion constants, and children nests further entries of the same shape.
 */
package com.quararen.yum.k71d49.data.bean

import com.google.gson.annotations.SerializedName

data class Channel(

    val id: String = "",

    @SerializedName("chnlName")
    var channelName: String = "",

    val status: Int = STATUS_DISABLED,

    var defaultPosition: Int = POSITION_SHOW,

    @SerializedName("lockPosition")
    var isLocked: Boolean = false,

    @SerializedName("logo")
    val logoUrl: String = "",

    val title: String = "",

    val metaInfo: MetaInfo = MetaInfo(),

    @SerializedName("channelType")
    val type: Int = TYPE_NORMAL,

    var children: List<Channel> = emptyList(),

    var isSelected: Boolean = false
) {

    /**
     * Declared in the body, so equals, hashCode, copy and toString all ignore it.
     */
    var isShowing: Boolean = false

    /**
     * Status 0 means enabled; a channel parsed without status keeps the default -1 and reads as
     * disabled.
     */
    val isEnabled: Boolean get() = status == STATUS_ENABLED

    /**
     * True only for POSITION_SHOW (1); 2 or any other code reads as hidden.
     */
    val isShowed: Boolean get() = defaultPosition == POSITION_SHOW

    data class MetaInfo(
        val outLink: String = "",
        val parentId: String = ""
    )

    companion object {
        const val STATUS_ENABLED = 0
        const val STATUS_DISABLED = -1

        const val POSITION_SHOW = 1
        const val POSITION_HIDE = 2

        const val TYPE_NORMAL = 0

        const val TYPE_QUOTE = 1

        const val TYPE_OUT_LINK = 2

        /**
         * IDs are strings so they compare directly with id.
         */
        const val CHANNEL_HOME = "970"
        const val CHANNEL_HOME_RECOMMENDATION = "971"
        const val CHANNEL_HOME_RECOMMENDATION_AUDIOVISUAL = "1071"
        const val CHANNEL_HOME_YU_LIN = "973"
        const val CHANNEL_HOME_AUDIOVISUAL = "974"
        const val CHANNEL_HOME_PARTY_HISTORY = "1069"
        const val CHANNEL_HOME_LOCATION = "1691"
        const val CHANNEL_NEWSPAPER = "984"

        const val CHANNEL_CLOUD = "987"
        const val CHANNEL_CLOUD_ADMINISTRATION = "988"
        const val CHANNEL_CLOUD_MEDIA = "1093"
        const val CHANNEL_CLOUD_LIVE = "1641"

        const val CHANNEL_FIND = "990"
        const val CHANNEL_FIND_REPORT = "991"
        const val CHANNEL_FIND_REVELATION = "992"
        const val CHANNEL_FIND_CONVENIENCE = "993"

        const val CHANNEL_MINE = "1000"
    }
}
