/*
 * Describes an identified span from opening to closing, using TimeModel's ordering to test
 * membership and validity.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.util.UUID

@Model
data class TimeRangeModel @JvmOverloads constructor(
    val id: UUID = UUID.randomUUID(),
    val opening: TimeModel,
    val closing: TimeModel,
    val isAllDay: Boolean = false,
) {

    fun contains(time: TimeModel): Boolean {
        // Both ends count, so a time equal to opening or closing is inside.
        return opening <= time && time <= closing
    }

    val isValid: Boolean
        get() = opening.isValid() && closing.isValid() && opening < closing

    companion object
}
