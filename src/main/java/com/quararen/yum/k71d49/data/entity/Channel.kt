/*
 * Gson-mapped channel. Its JSON keys chnlName, lockPosition, logo and channelType fill properties
 * with other names. isEnabled and isShowed compare status and defaultPosition with companion
 * constants, and children nests further channels of the same shape.
 */
package com.quararen.yum.k71d49.data.entity

import com.google.gson.annotations.SerializedName

data class Channel(
    val id: String = "",
    @SerializedName("chnlName")
    var channelName: String = "",
    val status: Int = -1,
    var defaultPosition: Int = 1, //频道位置
    @SerializedName("lockPosition")
    var isLocked: Boolean = false,
    @SerializedName("logo")
    val logoUrl: String = "",
    val title: String = "",
    val metaInfo: MetaInfo = MetaInfo(),
    @SerializedName("channelType")
    val type: Int = 0,
    var children: List<Channel> = emptyList()
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it.
     */
    var isShowing: Boolean = false

    /**
     * 频道可用
     */
    fun isEnabled() = status == STATUS_ENABLED

    /**
     * 频道已显示
     */
    fun isShowed() = defaultPosition == POSITION_SHOW

    /**
     * Both strings default to empty, so a missing metaInfo still gives usable values.
     */
    data class MetaInfo(
        val outLink: String = "",
        val parentId: String = ""
    )

    companion object {
        /**
         * Values for type; its default of 0 matches TYPE_NORMAL.
         */
        const val TYPE_NORMAL = 0
        const val TYPE_QUOTE = 1
        const val TYPE_OUT_LINK = 2

        /**
         * Values for defaultPosition; its default of 1 equals POSITION_SHOW, so isShowed is true
         * unless 2 is set.
         */
        const val POSITION_SHOW = 1
        const val POSITION_HIDE = 2

        /**
         * Values for status; its default of -1 equals STATUS_DISABLED, so isEnabled is false until
         * status is 0.
         */
        const val STATUS_DISABLED = -1
        const val STATUS_ENABLED = 0

        /**
         * Channel ids kept as strings so they can be compared with the id property.
         */
        const val CHANNEL_HOME = "970"
        const val CHANNEL_HOME_RECOMMENDATION = "971"
        const val CHANNEL_HOME_PARTY_HISTORY = "1069"
        const val CHANNEL_HOME_RECOMMENDATION_AUDIOVISUAL = "1071"
        const val CHANNEL_HOME_YU_LIN = "973"
        const val CHANNEL_HOME_AUDIOVISUAL = "974"
        const val CHANNEL_HOME_LOCATION = "1691"
        const val CHANNEL_NEWSPAPER = "984"
        const val CHANNEL_CLOUD = "987"
        const val CHANNEL_CLOUD_MEDIA = "1093"
        const val CHANNEL_CLOUD_ADMINISTRATION = "988"
        const val CHANNEL_CLOUD_LIVE = "1641"
        const val CHANNEL_FIND = "990"
        const val CHANNEL_FIND_REPORT = "991"
        const val CHANNEL_FIND_REVELATION = "992"
        const val CHANNEL_FIND_CONVENIENCE = "993"
        const val CHANNEL_MINE = "1000"
    }
}
