/*
 * Step observer that hands each ActionShowStep from the ViewModel to InitFlowView.navigateToStep.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import com.tortadex.android.fluxclient.entities.ui.ActionShowStep

internal class InitFlowAddObservers2(
    private val receiver: InitFlowView
) : (ActionShowStep) -> Unit {

    override fun invoke(action: ActionShowStep) {
        receiver.navigateToStep(action)
    }
}
