/*
 * Holds a display name paired with an optional value, null by default.
 */
package com.lordavex.toolkit.entity

data class Option(val name: String, val value: Any? = null)
