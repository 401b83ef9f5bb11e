/*
 * Gson maps the "ldata" array to children, which stays null when absent.
 */
package com.quararen.yum.k71d49.data

import com.google.gson.annotations.SerializedName

data class Entities<out T>(
    @SerializedName("ldata") val children: List<T>? = null,
)
