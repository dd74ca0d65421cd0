/*
 * Copies a challenge model's form into errorState and its progress into state; setting value this
 * way must happen on the main thread.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses

import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesChallengeModel

internal class InitWidgetsAction(
    private val viewModel: AddressesChallengeViewModel
) : (AddressesChallengeModel) -> Unit {

    override fun invoke(model: AddressesChallengeModel) {
        viewModel.errorState.value = model.form
        viewModel.state.value = model.progress
    }
}
