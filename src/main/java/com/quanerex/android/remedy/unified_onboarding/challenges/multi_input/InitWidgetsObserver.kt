/*
 * Copies the components of each received MultiInputState into the view model's componentsLiveData.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input

internal class InitWidgetsObserver(
    private val viewModel: MultiInputViewModel
) : Function1<MultiInputState, Unit> {
    override fun invoke(state: MultiInputState) {
        viewModel.componentsLiveData.value = state.components
    }
}
