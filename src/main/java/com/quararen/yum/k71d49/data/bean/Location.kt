/*
 * Holds a single place name, empty when not supplied.
 */
package com.quararen.yum.k71d49.data.bean

data class Location (
    val name: String = ""
)
