/*
 * Loads an account screen for a ComponentViewModel and posts its states to uiState. The caller's
 * suspend load decides which screen is fetched. On success the MyAccountResponse fills the view
 * model's event maps and ordered components, then the screen is posted. On error a loading state
 * and then the error type are posted.
 */
package com.tortadex.android.myaccount.mvvm

import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.ComponentViewModel
import com.tortadex.android.myaccount.network.model.MyAccountResponse

/**
 * The load that the Java account view models start (their loadStep): the same steps as the Kotlin
 * ones, from the screen call that each one hands in.
 */
suspend fun ComponentViewModel.loadAccountScreen(load: suspend () -> Result) {
    // Clears any earlier screen while the load runs.
    uiState.postValue(EmptyScreenState.instance)
    // A Result that is neither SuccessResult nor ErrorResult leaves the empty state showing.
    when (val result = load()) {
        is SuccessResult -> {
            // Success data of any other type throws ClassCastException.
            val screenModel = result.data as MyAccountResponse
            componentEventsByKey = screenModel.observerEvents
            componentsById = screenModel.postableEvents
            // The components are picked and ordered by componentOrder.
            val components = resolveComponents(screenModel.componentOrder, screenModel.components)
            uiState.postValue(ScreenInfoState(GolfScreenModel(screenModel.header, screenModel.backgroundColor, components)))
        }
        is ErrorResult -> {
            // With postValue, only the last of two quick posts may reach observers, so
            // LoadingState can be skipped.
            uiState.postValue(LoadingState.instance)
            // A NetworkError maps to NETWORK; any other error maps to SERVICE.
            uiState.postValue(ErrorTypeState(if (result.error is NetworkError) ScreenState.ErrorType.NETWORK else ScreenState.ErrorType.SERVICE))
        }
    }
}
