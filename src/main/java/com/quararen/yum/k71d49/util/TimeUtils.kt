/*
 * Parses server timestamps in one shared format with a numeric zone offset, turning failures into
 * defaults instead of exceptions.
 */
package com.quararen.yum.k71d49.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {

    private val serviceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA)

    fun String?.toTimestamp(): Long {
        return runCatching {
            // A null or unparsable string becomes 0L.
            serviceFormat.parse(this!!)!!.time
        }.getOrDefault(0L)
    }

    fun getRelativeTime(serviceTime: String?): String {
        return runCatching {
            // Null or unparsable input gives an empty string; otherwise the result is a phrase
            // relative to now.
            val time = serviceFormat.parse(serviceTime!!) ?: return@runCatching ""
            DateUtils.getRelativeTimeSpanString(time.time).toString()
        }.getOrDefault("")
    }

}
