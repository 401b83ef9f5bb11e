/*
 * Formats dates, offsets them and finds the end of their month, using SimpleDateFormat and
 * Calendar with Locale.CHINA.
 */
package com.lordavex.toolkit.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Throws(ParseException::class)
fun String?.getLastTimeOfMonth(): String {
    // Null or empty input gives an empty string; other unparsable text makes parse throw
    // ParseException.
    if (this.isNullOrEmpty()) return ""
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val date = sdf.parse(this) ?: return ""
    val calendar = Calendar.getInstance().apply {
        time = date
        set(
            Calendar.DAY_OF_MONTH,
            getActualMaximum(Calendar.DAY_OF_MONTH)
        )
    }
    // The day was moved to the month's last day, so any day in April ends as day 30 followed by
    // 23:59:59.
    return "${sdf.format(calendar.time)} 23:59:59"
}

fun Date?.toFormat(format: String = "yyyy-MM-dd"): String {
    this ?: return ""
    return SimpleDateFormat(format, Locale.CHINA).format(this)
}

fun Date?.getDate(
    yOff: Int = 0,
    mOff: Int = 0,
    dOff: Int = 0
): Date {
    this ?: return Date()

    return Calendar.getInstance().apply {
        time = this@getDate
        // Offsets apply in order: year, then month, then day. From January 31, mOff = 1 lands on
        // the last day of February, and dOff = 1 then moves into March.
        add(Calendar.YEAR, yOff)
        add(Calendar.MONTH, mOff)
        add(Calendar.DAY_OF_YEAR, dOff)

    }.time
}
