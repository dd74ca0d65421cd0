/*
 * Allows adding a holiday card only when no holiday card model exists, that is, when the argument
 * is null.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel

internal object CanAddHolidayCardPredicate : Function1<ScheduleCardModel?, Boolean> {
    override fun invoke(it: ScheduleCardModel?): Boolean = it == null
}
