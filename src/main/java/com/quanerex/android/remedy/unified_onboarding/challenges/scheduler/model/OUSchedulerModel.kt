/*
 * Carries the full state of a scheduling challenge. The shared challenge fields are passed up to
 * MiddleBaseState. The scheduler-specific data stays here: wordings, error messages,
 * maxRangesPerCard, a default time range, the initial regular and holiday cards, and the weekday
 * items.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeError2
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel
import com.quanerex.android.remedy.unified_onboarding.dtos.Action
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleErrorMessages
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel

/**
 * The first nine constructor values go unchanged to MiddleBaseState. The id is used only to build
 * the default SchedulerComponent, which starts with no validation models. That component reports
 * invalid until refreshValidity is given valid cards.
 */
@Model
class OUSchedulerModel(
    token: String,
    trackId: String?,
    trackInitiative: String?,
    isLastChallenge: Boolean,
    validations: List<ValidationModel>,
    errors: List<ChallengeError2>,
    progress: ProgressModel,
    explanation: Explanation?,
    action: Action,
    id: String,
    val wordings: SchedulerWordings,
    val messages: ScheduleErrorMessages,
    val maxRangesPerCard: Int,
    val defaultRange: TimeRangeModel,
    val initialRegularDays: List<ScheduleCardModel>,
    val initialHoliday: ScheduleCardModel?,
    val daysOfTheWeek: List<DayItemModel>,
    val component: SchedulerComponent = SchedulerComponent(id, emptyList()),
) : MiddleBaseState(
    token,
    trackId,
    trackInitiative,
    isLastChallenge,
    validations,
    errors,
    progress,
    explanation,
    action
)
