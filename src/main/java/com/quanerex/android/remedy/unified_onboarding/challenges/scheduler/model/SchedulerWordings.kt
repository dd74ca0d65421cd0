package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a schedule's wordings can travel in a Bundle or Intent. Every field is a non-null
 * String and must be present when parsed.
 */
@Model
@Parcelize
data class SchedulerWordings(
    val daysCardTitle: String,
    val holidayCardTitle: String,
    val openDropdownLabel: String,
    val closeDropdownLabel: String,
    val deleteTimeButtonODRImage: String,
    val addTimeRangeButtonTitle: String,
    val deleteCardButtonTitle: String,
    val deleteHolidayCardButtonTitle: String,
    val openAllDayTitle: String,
    val saveButtonTitle: String,
    val cancelButtonTitle: String,
    val addHolidaysButtonTitle: String,
    val addRegularDaysButtonTitle: String,
    val openAllDayDropdownValue: String,
    val timeFormat: String,
) : Parcelable
