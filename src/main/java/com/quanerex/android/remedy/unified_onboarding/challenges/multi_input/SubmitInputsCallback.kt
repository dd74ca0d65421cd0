/*
 * Writes each input's current value into the view model's remote adapter under the input's id,
 * then publishes the adapter's JSON string as trackingEvents.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel

internal class SubmitInputsCallback(
    private val viewModel: MultiInputViewModel
) : Function1<List<SingleInputModel>, Unit> {
    override fun invoke(inputs: List<SingleInputModel>) {
        inputs.map { viewModel.remoteAdapter.putString(it.id, it.currentValue) }
        viewModel.trackingEvents.value = viewModel.remoteAdapter.toJsonString()
    }
}
