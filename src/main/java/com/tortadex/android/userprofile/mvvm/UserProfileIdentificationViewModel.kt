/*
 * Adds a profile picture upload to a flow step's view model and publishes the outcome on
 * screenState for the fragment. A success becomes a ScreenInfoState with the returned data. A
 * failure is logged and mapped to a network or service error state.
 */
package com.tortadex.android.userprofile.mvvm

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.tortadex.android.fluxclient.configuration.StepViewManager as c
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorState2
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.event.StepEventManager
import com.tortadex.android.fluxclient.mvvm.flow.FlowViewModel
import com.tortadex.android.golf.core.GolfRequestExecutor
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.userprofile.repository.UserProfilePictureRepository
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

class UserProfileIdentificationViewModel(
    stepId: String,
    stepEventManager: StepEventManager,
    stepViewManager: c,
    stepNavigation: GolfRequestExecutor,
    setShowingStepId: Function1<String, Any?>,
    restRequest: Function2<Any?, Any?, Any?>,
    application: Application,
    private val repository: UserProfilePictureRepository
) : FlowViewModel(
    stepId,
    stepEventManager,
    stepViewManager,
    stepNavigation,
    setShowingStepId,
    restRequest,
    application
) {

    /**
     * Written only through postValue, so updates can come from any thread.
     */
    val screenState: SingleEventLiveData<ScreenState> = SingleEventLiveData()

    /**
     * A NetworkError maps to the shared NetworkErrorState instance; any other error maps to a
     * ServiceErrorState carrying its status code.
     */
    override fun handleError(error: ErrorState2) {
        Log.e(
            UserProfileIdentificationViewModel::class.simpleName,
            error.originalException.message,
            error.originalException
        )
        when (error) {
            is NetworkError -> screenState.postValue(NetworkErrorState.instance)
            else -> screenState.postValue(
                ServiceErrorState(
                    error.statusCode,
                    "50"
                )
            )
        }
    }

    fun uploadProfilePicture(file: File?) {
        viewModelScope.launch {
            // The continuation goes to the repository's callback-style method. If that method
            // returns the suspended marker, the coroutine waits for the repository to resume it.
            // Otherwise its return value is the result at once. Results other than these two types
            // post nothing.
            when (val result = suspendCoroutineUninterceptedOrReturn<Result> { repository.postProfilePicture(file, it) }) {
                is SuccessResult -> screenState.postValue(ScreenInfoState(result.data))
                is ErrorResult -> {
                    // LoadingState is posted first, so the error state is the later of the two
                    // values.
                    screenState.postValue(LoadingState.instance)
                    handleError(error = result.error)
                }
            }
        }
    }
}
