/*
 * Newspaper item mapped by Gson, with a thumbnail URL built from the first semicolon-separated
 * path.
 */
package com.quararen.yum.k71d49.data.bean

import com.google.gson.annotations.SerializedName

data class Newspaper (
    @SerializedName("docTitle") val title: String = "",

    @SerializedName("fb") val description: String = "",

    @SerializedName("ctpath") val thumbPaths: String = ""

) {

    val thumb: String get() {
        // "a.jpg;b.jpg" yields a.jpg; an empty thumbPaths yields "", so thumb is "".
        val str = thumbPaths.split(";").firstOrNull()
        if (str.isNullOrEmpty()) {
            return ""
        } else {
            return "https://www.paper.example/$str"
        }
    }

}
