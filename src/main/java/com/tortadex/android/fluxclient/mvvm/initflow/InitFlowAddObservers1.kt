/*
 * Maps each ScreenState from the ViewModel onto InitFlowView calls: error states go to
 * handleError, an empty state shows loading, and the other states trigger nothing.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState

// Screen state observer that forwards each state to the flow's UI
internal class InitFlowAddObservers1(
    private val receiver: InitFlowView
) : (ScreenState) -> Unit {

    override fun invoke(state: ScreenState) {
        // ErrorTypeState is converted with toState before handleError, while network and service
        // error states pass as they are; InitFlowViewModel.loadFlow posts EmptyScreenState before
        // every request, so the loader appears at the start of each load.
        when (state) {
            is ErrorTypeState -> receiver.handleError(state.toState())
            is NetworkErrorState -> receiver.handleError(state)
            is ServiceErrorState -> receiver.handleError(state)
            is EmptyScreenState -> receiver.showLoading()
            is ScreenInfoState -> Unit
            is LoadingState -> Unit
        }
    }
}
