/*
 * Holds a time of day as an hour and a minute. It orders times, formats them as zero-padded text
 * and checks their ranges, and it parses text through a shared TimeModelParser.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TimeModel(
    private val hour: Int,
    private val minute: Int,
) {

    // Orders by hour first, then by minute.
    operator fun compareTo(other: TimeModel): Int {
        return when {
            hour < other.hour -> -1
            hour > other.hour -> 1
            minute < other.minute -> -1
            minute > other.minute -> 1
            else -> 0
        }
    }

    override fun toString(): String {
        val formattedHour = hour.toString().padStart(2, '0')
        val formattedMinute = minute.toString().padStart(2, '0')
        // For example, hour 9 and minute 5 give "09:05"; padStart never shortens longer values.
        return "$formattedHour$SEPARATOR$formattedMinute"
    }

    fun isValid(): Boolean {
        return hour in 0..23 && minute in 0..59
    }

    val isZero: Boolean
        get() = hour == 0 && minute == 0

    companion object {
        private const val SEPARATOR = ":"
        @JvmStatic
        val zeroDelegate: Lazy<TimeModel> = lazy { TimeModel(0, 0) }
        /**
         * ZERO is built on first access through zeroDelegate, and the same instance is reused
         * after that.
         */
        val ZERO: TimeModel by zeroDelegate
        @JvmField
        val parser = TimeModelParser()

        fun parseTime(time: String): TimeModel = parser.parseTime(time)
    }
}
