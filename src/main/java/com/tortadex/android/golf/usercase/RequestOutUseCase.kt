/*
 * Maps each RequestOut to the GolfAPI call for its request type and wraps the outcome in a Result.
 * Only POST, PUT and PATCH send the body. GET and DELETE send just the url and headers. Any
 * Throwable thrown by the call is turned into an ErrorResult instead of propagating, so callers
 * only have to branch on the Result subtype.
 */
package com.tortadex.android.golf.usercase

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.delta_components.model.event.step.RequestEvent

class RequestOutUseCase(private val api: GolfAPI) {
    suspend fun executeRequest(event: RequestOut): Result {
        return try {
            // The when is used as a value and has no else branch, so a new RequestType value needs
            // its own branch here before this compiles.
            val response = when (event.type) {
                RequestEvent.RequestType.GET -> {
                    api.getRequest(url = event.url, headers = event.headers)
                }
                RequestEvent.RequestType.POST -> {
                    api.postRequest(
                        url = event.url,
                        body = event.body,
                        headers = event.headers
                    )
                }
                RequestEvent.RequestType.PUT -> {
                    api.putRequest(
                        url = event.url,
                        body = event.body,
                        headers = event.headers
                    )
                }
                RequestEvent.RequestType.DELETE -> {
                    api.deleteRequest(url = event.url, headers = event.headers)
                }
                RequestEvent.RequestType.PATCH -> {
                    api.patchRequest(
                        url = event.url,
                        body = event.body,
                        headers = event.headers
                    )
                }
            }
            // The API response is wrapped without any conversion; readers of data must cast it
            // themselves.
            SuccessResult(response)
        } catch (e: Throwable) {
            // The caught throwable is passed through s.W, and that value becomes the ErrorResult's
            // error.
            ErrorResult(s.W(e))
        }
    }
}
