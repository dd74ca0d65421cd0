/*
 * Registers the given scheduler model's component as an output of the view model, calling
 * registerOutput in the view model's scope.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.OUSchedulerModel

internal class RegisterComponentsCallback(
    private val viewModel: OUSchedulerViewModel
) : Function1<OUSchedulerModel, Unit> {
    override fun invoke(it: OUSchedulerModel) {
        viewModel.run {
            registerOutput(it.component)
        }
    }
}
