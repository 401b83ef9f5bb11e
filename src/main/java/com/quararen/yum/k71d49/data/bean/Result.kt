/*
 * Generic API reply with a numeric code, message, optional status and success flag; success can be
 * judged by code or by the flag.
 */
package com.quararen.yum.k71d49.data.bean

import com.google.gson.annotations.SerializedName

data class Result (
    val code: Int = -1,

    var message: String = "",

    val status: Int? = null,

    @SerializedName("success") var isSuccessful: Boolean = false,

    @SerializedName("deletedCount") val count: Int = 0
) {
    /**
     * Checks only code against 200, the value of CODE_SUCCESSFUL; the default -1 counts as
     * failure.
     */
    fun isCodeSuccessful(): Boolean = code == 200

    companion object {

        const val CODE_SUCCESSFUL = 200

        const val STATUS_NEW = 510

        const val STATUS_UNBOUND = 503

        /**
         * -1: 评论审核未通过
         * 0: 评论待审核
         * 1: 评论审核通过
         */

        const val COMMENT_STATE_FAIL     = -1   // 未通过

        const val COMMENT_STATE_PENDING  = 0    // 待审核

        const val COMMENT_STATE_PASSED   = 1    // 已通过

    }
}
