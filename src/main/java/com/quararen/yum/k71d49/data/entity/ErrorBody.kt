/*
 * Error response whose status defaults to -1 and whose message may be null.
 */
package com.quararen.yum.k71d49.data.entity

data class ErrorBody(
    val status: Int = -1,
    val message: String? = null
)
