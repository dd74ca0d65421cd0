/*
 * Fetches the account screen for one carrier and vehicle and publishes it as screen states.
 * loadStep runs the request in a coroutine launched via h.E(this). It posts LoadingState first,
 * then either a ScreenInfoState holding the built GolfScreenModel or an EmptyState followed by an
 * error state. The user id is read from SessionManager at the time of each call. Request execution
 * and step tracking are passed to the GolfViewModel parent.
 */
package com.tortadex.android.myaccount.mvvm.incident.congrats

import android.app.Application
import androidx.camera.core.impl.utils.executor.h
import com.tortadex.android.charlie_toolkit.model.EmptyState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.RequestResult
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.mvvm.GolfViewModel
import com.tortadex.android.golf.tracking.StepTracker
import com.tortadex.android.myaccount.repository.AccountRepository
import com.quanerex.android.authentication.SessionManager
import kotlinx.coroutines.launch

class CongratsRouteIncidentViewModel(
    private val carrierId: String,
    private val vehicleId: String,
    private val repository: AccountRepository,
    executeRequest: suspend (RequestOut) -> RequestResult<*>,
    stepTracker: StepTracker,
    application: Application
) : GolfViewModel(executeRequest, stepTracker, application) {

    fun loadStep() {
        h.E(this).launch {
            screenState.postValue(LoadingState)
            val result = repository.getMyAccount(SessionManager.getUserId().toString(), carrierId, vehicleId)
            // A result that is neither SuccessResult nor ErrorResult posts nothing more, so
            // LoadingState stays as the last state.
            if (result is SuccessResult) {
                // tracking and extras are stored on the view model before the screen state is
                // posted, so they are already in place when the new screen is published.
                tracking = result.data.tracking
                extras = result.data.extras
                // buildComponents from the parent turns the body and footer into components, while
                // header and title go into the model unchanged.
                val components = buildComponents(result.data.body, result.data.footer)
                val title = result.data.title
                val header = result.data.header
                val model = GolfScreenModel(header, title, components)
                screenState.postValue(ScreenInfoState(model))
            } else if (result is ErrorResult) {
                // EmptyState goes out before ErrorTypeState, so observers drop earlier content before
                // the error appears.
                screenState.postValue(EmptyState)
                screenState.postValue(
                    ErrorTypeState(
                        // A network failure gets its own error screen; everything else is a service error
                        if (result.error is NetworkError) ScreenState.ErrorType.NETWORK else ScreenState.ErrorType.SERVICE
                    )
                )
            }
        }
    }
}
