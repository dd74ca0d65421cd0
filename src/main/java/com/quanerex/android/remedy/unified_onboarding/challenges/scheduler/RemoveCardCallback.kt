/*
 * Removes the card with the captured id from the card map and refreshes the cards, unless only one
 * card remains.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel
import java.util.UUID

internal class RemoveCardCallback(
    private val id: UUID,
    private val viewModel: OUSchedulerViewModel
) : Function1<MutableMap<UUID, ScheduleCardModel>, Unit> {
    override fun invoke(it: MutableMap<UUID, ScheduleCardModel>) {
        if (it.size > 1) {
            it.remove(id)
            // Setting the value to itself notifies observers of the in-place map change.
            viewModel.cardsLiveData.run { value = value }
            viewModel.refreshCards()
        }
    }
}
