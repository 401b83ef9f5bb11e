/*
 * Error body mapped by Gson; missing fields default to 0 or empty strings.
 */
package com.quararen.yum.k71d49.data.bean

import com.google.gson.annotations.SerializedName

data class Error (
    @SerializedName("status") val code: Int = 0,
    @SerializedName("error")  val title: String = "",
    @SerializedName("message") val msg: String = ""
)
