/*
 * Holds the URL returned for an upload, empty when absent.
 */
package com.quararen.yum.k71d49.data.bean

data class UploadResult (
    val url: String = ""
)
