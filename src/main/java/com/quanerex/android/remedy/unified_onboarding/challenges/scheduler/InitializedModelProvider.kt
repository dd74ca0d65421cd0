/*
 * Returns the view model's challenge as an OUSchedulerModel. While it is still null, this throws
 * NullPointerException with a message, so a caller that reads it before initialization fails at
 * once.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.OUSchedulerModel
import java.util.Objects

internal class InitializedModelProvider(
    private val viewModel: OUSchedulerViewModel
) : Function0<OUSchedulerModel> {
    override fun invoke(): OUSchedulerModel = Objects.requireNonNull<OUSchedulerModel>(
        viewModel.challenge as OUSchedulerModel?,
        "OUBusinessScheduleViewModel tried to call initializedModel before initializing"
    )
}
