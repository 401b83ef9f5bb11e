/*
 * Holds a place name, empty when not supplied.
 */
package com.quararen.yum.k71d49.data.entity

data class Location(val name: String = "")
