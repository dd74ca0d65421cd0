package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget

internal class CardWordingsProvider(
    private val viewModel: OUSchedulerViewModel
) : Function0<ScheduleCardWidget.Wordings> {
    /**
     * Each call reads initializedModel again. Some fields are renamed: deleteHolidayCard takes
     * deleteHolidayCardTitle, scheduleMainTitle takes regularCardTitle, and validationMessages
     * comes from messages, not wordings.
     */
    override fun invoke() = ScheduleCardWidget.Wordings(
        addTimeRange = viewModel.initializedModel.wordings.addTimeRange,
        allDayLabel = viewModel.initializedModel.wordings.allDayLabel,
        closing = viewModel.initializedModel.wordings.closing,
        deleteHolidayCard = viewModel.initializedModel.wordings.deleteHolidayCardTitle,
        deleteRegularCard = viewModel.initializedModel.wordings.deleteRegularCardTitle,
        errorWordings = viewModel.initializedModel.wordings.errorWordings,
        holidayScheduleMainTitle = viewModel.initializedModel.wordings.holidayCardTitle,
        opening = viewModel.initializedModel.wordings.opening,
        scheduleMainTitle = viewModel.initializedModel.wordings.regularCardTitle,
        validationMessages = viewModel.initializedModel.messages
    )
}
