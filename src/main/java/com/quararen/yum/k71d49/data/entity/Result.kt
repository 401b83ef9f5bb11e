/*
 * Gson-mapped server reply. isCodeSuccessful compares code with 200, and the default code of -1
 * means a reply without a code never counts as successful. The "success" flag is read separately
 * into isSuccessful, and "deletedCount" fills count.
 */
package com.quararen.yum.k71d49.data.entity

import com.google.gson.annotations.SerializedName

data class Result(
    val code: Int = -1,
    var message: String = "",
    val status: Int? = null,
    @SerializedName("success") var isSuccessful: Boolean = false,
    @SerializedName("deletedCount")
    val count: Int = 0,
) {

    fun isCodeSuccessful() = code == CODE_SUCCESSFUL

    companion object {
        const val CODE_SUCCESSFUL = 200
        const val STATUS_UNBOUND = 503
        const val STATUS_NEW = 510
        const val COMMENT_STATE_FAIL = -1
        const val COMMENT_STATE_PENDING = 0
        const val COMMENT_STATE_PASSED = 1
    }
}
