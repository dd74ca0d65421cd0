/*
 * Loads a scheduler model into the view model. It sets the regular day cards keyed by id, the
 * holiday card if one is present, the title and subtitle wordings, and the per-card range limit in
 * state, then rebuilds the cards.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.OUSchedulerModel

internal class SchedulerModelObserver(
    private val viewModel: OUSchedulerViewModel
): Function1<OUSchedulerModel, Unit> {
    override fun invoke(schedulerModel: OUSchedulerModel) {
        // With duplicate ids, the later day replaces the earlier one.
        viewModel.cardsLiveData.value = schedulerModel.initialRegularDays.associateBy { it.id }.toMutableMap()
        schedulerModel.initialHoliday?.also {
            viewModel.holidayCardLiveData.value = it
        }

        viewModel.titleLiveData.value = schedulerModel.wordings.addHolidaysButtonTitle
        viewModel.subtitleLiveData.value = schedulerModel.wordings.addRegularDaysButtonTitle

        viewModel.state = schedulerModel.maxRangesPerCard

        viewModel.refreshCards()
    }
}
