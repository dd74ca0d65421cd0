package com.quanerex.android.notifications.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of scheduled notifications: ISO 8601 strings in UTC, such as "2024-05-01T10:00:00Z",
 * with or without milliseconds.
 */
object DateUtils {

    private val PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Null when the text is empty or matches none of the patterns.
     */
    @JvmStatic
    fun parseStringToDateUTC(date: String?): Date? {
        if (date.isNullOrEmpty()) {
            return null
        }
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.isLenient = false
            try {
                return format.parse(date)
            } catch (ignored: ParseException) {
            }
        }
        return null
    }

    @JvmStatic
    fun getCurrentUtcDate(): Date? = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time

    @JvmStatic
    fun addSeconds(date: Date?, seconds: Int): Date? {
        if (date == null) {
            return null
        }
        return Date(date.time + seconds * 1000L)
    }
}
