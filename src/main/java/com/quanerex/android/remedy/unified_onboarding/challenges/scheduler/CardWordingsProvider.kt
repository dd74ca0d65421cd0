package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget

internal class CardWordingsProvider(
    private val viewModel: OUSchedulerViewModel
) : Function0<ScheduleCardWidget.Wordings> {
    /**
     * Each call reads the initialized model again: the card's wordings come from the schedule's
     * wordings, and its error wordings from the model's messages.
     */
    override fun invoke() = ScheduleCardWidget.Wordings(
        addTimeRange = viewModel.model.wordings.addTimeRangeButtonTitle,
        allDayLabel = viewModel.model.wordings.openAllDayDropdownValue,
        closing = viewModel.model.wordings.closeDropdownLabel,
        deleteHolidayCardTitle = viewModel.model.wordings.deleteHolidayCardButtonTitle,
        deleteRegularCardTitle = viewModel.model.wordings.deleteCardButtonTitle,
        errorWordings = viewModel.model.messages,
        holidayCardTitle = viewModel.model.wordings.holidayCardTitle,
        opening = viewModel.model.wordings.openDropdownLabel,
        regularCardTitle = viewModel.model.wordings.daysCardTitle,
        removeRangeImage = viewModel.model.wordings.deleteTimeButtonODRImage
    )
}
