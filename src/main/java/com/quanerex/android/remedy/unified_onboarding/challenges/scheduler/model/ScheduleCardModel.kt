/*
 * Describes one schedule card, holding its selected day ids and time ranges. It lazily computes a
 * verdict of VALID, DAYS_ERROR or RANGES_ERROR, which SchedulerComponent reads.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.util.UUID

@Model
data class ScheduleCardModel(
    val id: UUID = UUID.randomUUID(),
    val isHolidayCard: Boolean = false,
    val timeRanges: List<TimeRangeModel> = listOf(),
    val selectedDaysIds: List<String> = listOf()
) {

    /**
     * Both lazy values are computed on first read and then kept for this instance.
     */
    val allDay by lazy {
        timeRanges.any { it.isAllDay }
    }

    // Days are checked first; range checks only apply when the card does not cover the whole day.
    val validationState: State by lazy {
        val rangesSize = timeRanges.size
        // A smaller set size means two ranges are equal; for example, three ranges with one
        // duplicate give 3 versus 2.
        val setRangesSize = timeRanges.toSet().size
        // Equal ranges skip each other here, so duplicates are left to the set-size check.
        val hasAtLeastOneOverlappedRange = timeRanges.any { range ->
            timeRanges.any { otherRange ->
                (range != otherRange) && (range.contains(otherRange.opening) || range.contains(otherRange.closing))
            }
        }

        when {
            // Holiday cards need no selected days.
            !isHolidayCard && selectedDaysIds.isEmpty() -> State.DAYS_ERROR
            !allDay && timeRanges.any { !it.isValid } -> State.RANGES_ERROR
            !allDay && rangesSize != setRangesSize -> State.RANGES_ERROR
            !allDay && hasAtLeastOneOverlappedRange -> State.RANGES_ERROR
            else -> State.VALID
        }
    }

    @Model
    enum class State {
        VALID, DAYS_ERROR, RANGES_ERROR
    }
}
