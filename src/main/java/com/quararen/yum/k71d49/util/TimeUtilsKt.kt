/*
 * Exposes TimeUtils.getRelativeTime as an extension on nullable strings, passing the receiver
 * through unchanged, null included.
 */
package com.quararen.yum.k71d49.util

fun String?.toRelativeTime(): String = TimeUtils.getRelativeTime(this)
