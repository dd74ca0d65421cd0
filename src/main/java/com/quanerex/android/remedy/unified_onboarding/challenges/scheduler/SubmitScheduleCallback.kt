/*
 * Sends the given cards, in the map's iteration order, to the remote data source together with the
 * view model's component id and current holiday card, and passes it the trackingEvents live data.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel
import java.util.UUID

internal class SubmitScheduleCallback(
    private val viewModel: OUSchedulerViewModel
) : Function1<Map<UUID, ScheduleCardModel>, Unit> {
    override fun invoke(it: Map<UUID, ScheduleCardModel>) {
      viewModel.run {
          remoteDataSource.submitSchedule(
              id = model.component.id,
              scheduleCards = it.values.toList(),
              holiday = holidayCard.value,
              trackingLiveData = trackingEvents
          )
      }
    }
}
