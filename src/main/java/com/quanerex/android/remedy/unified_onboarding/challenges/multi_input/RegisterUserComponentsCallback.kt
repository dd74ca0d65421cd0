/*
 * Registers each component of the received MultiInputState as a view model output, one call per
 * component.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input

internal class RegisterUserComponentsCallback(
    private val viewModel: MultiInputViewModel
) : Function1<MultiInputState, Unit> {
    override fun invoke(state: MultiInputState) {
        state.components.map { viewModel.registerOutput(it) }
    }
}
