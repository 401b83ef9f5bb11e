/*
 * Holds one comment or reply record parsed with Gson, mapping JSON keys such as commentTarget and
 * commentStatus onto shorter names; the companion holds the integer codes these fields carry.
 */
package com.quararen.yum.k71d49.data.bean

import com.google.gson.annotations.SerializedName

data class Commentary(

    @SerializedName("commentTarget")
    val type: Int = 0,

    val id: String? = null,

    @SerializedName("listTitle")
    val title: String? = null,

    val content: String? = null,

    @SerializedName("commentDate")
    val time: String? = null,

    @SerializedName("commentStatus")
    val state: Int = -2,

    @SerializedName("quoted")
    val user: List<User>? = null,

    @SerializedName("articleStatus")
    val draftState: Int = -1
) {

    data class User(
        val publisher: String? = null
    )

    companion object {
        const val TYPE_COMMENT = 2
        const val TYPE_REPLY = 1

        /**
         * draftState defaults to -1, neither code here, when articleStatus is absent.
         */
        const val DRAFT_STATE_DELETED = 0
        const val DRAFT_STATE_NORMAL = 1

        /**
         * state defaults to -2, matching none of these codes, when commentStatus is absent.
         */
        const val STATE_PENDING = 0
        const val STATE_FAIL = -1
        const val STATE_PASSED = 1
    }

}
