/*
 * Runs on a challenge model once an address is picked, storing in trackingEvents what
 * remoteDataSource.putString returns for the form id and address id.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses

import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesChallengeModel

internal class FormFlowFinishedAction(
    private val viewModel: AddressesChallengeViewModel,
    private val addressId: String?
) : (AddressesChallengeModel) -> Unit {
    override fun invoke(model: AddressesChallengeModel) {
        viewModel.trackingEvents.value = viewModel.remoteDataSource
            .putString(model.form.id, addressId)
    }
}
