/*
 * Bundles the settings for Toolkit.init; by default it has no base URL, a timeout of 30, success
 * code 0 and no cookie name.
 */
package com.lordavex.toolkit

import android.content.Context

data class InitConfig(
    val context: Context,
    val logLevel: Int = 0,
    val statusBar: Int? = null,
    val baseUrl: String = "",
    val timeOut: Long = 30,
    val successfulCode: Int = 0,
    val singleCookieName: String = ""
)
