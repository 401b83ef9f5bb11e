/*
 * Gson-mapped newspaper entry with a thumbnail address built from its path list.
 */
package com.quararen.yum.k71d49.data.entity

import com.google.gson.annotations.SerializedName

data class Newspaper(
    @SerializedName("docTitle") val title: String = "",
    @SerializedName("fb") val description: String = "",
    @SerializedName("ctpath") val thumbPaths: String = "",
) {
    val thumb: String
        get() = thumbPaths.split(";").firstOrNull().run {
            if (isNullOrEmpty()) "" else "https://media.example/$this"
        }
}
