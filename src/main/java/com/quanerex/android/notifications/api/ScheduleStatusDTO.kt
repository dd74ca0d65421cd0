package com.quanerex.android.notifications.api

/**
 * A data class, so statuses with equal id and display compare equal.
 */
data class ScheduleStatusDTO(
    // id is the id of the schedule notification.
    val id: String,
    // display is a flag to indicate if the notification should be displayed or not.
    val display: Boolean,
)
