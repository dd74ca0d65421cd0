/*
 * Sends a RequestEvent through the view model's dispatcher and routes the returned Result. Unless
 * the request runs in the background, both outcomes post LoadingState.instance to uiState. On
 * success, eventShotWhenFinish is fired with the response data. On error, an event mapped to the
 * HTTP status code is fired, or handleError runs if there is none.
 */
package com.tortadex.android.golf.mvvm

import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.delta_components.model.event.step.RequestEvent

internal suspend fun GolfViewModel.handleRequestResult(
    event: RequestEvent,
    url: String,
    bodyOrParam: Map<String, String>
) {
    // Null headers are sent as an empty map.
    when (val result = (dispatcher as suspend (RequestOut) -> Result)(RequestOut(event.type, url, bodyOrParam, event.headers ?: mapOf()))) {
        is SuccessResult -> {
            if (!event.executeInBackground) uiState.postValue(LoadingState.instance)
            event.eventShotWhenFinish?.also {
                // Response data that is not a Map is passed on as null.
                onEventPosted(event.url, it, result.data as? Map<String, Any>)
            }
        }
        is ErrorResult -> {
            if (!event.executeInBackground) uiState.postValue(LoadingState.instance)
            // For a 404 RequestException with eventShotOnError {404: "notFound"}, "notFound" is
            // fired. Any other exception type, or a code with no mapping, yields null.
            val eventError =
                (result.error.originalException as? RequestException?)?.response?.code()
                    ?.let { event.eventShotOnError?.get(it) }

            // Without an event mapped to the HTTP status code, the generic error handling applies
            if (eventError.isNullOrEmpty()) {
                handleError(result.error)
            } else {
                onEventPosted(event.url, eventError, null)
            }
        }
    }
}
