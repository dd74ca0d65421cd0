/*
 * Requests a registration valve link and publishes the outcome to valveLiveData. A token from
 * analyticsTracker.B is sent with navigation and requestContext to the registration service's
 * validateValve, the first returned link's URI is taken, and the query parameters of uriInvoke are
 * appended to it. Success with that URI is then posted; any throwable from these steps instead
 * posts a Failure built by ErrorMapper.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import android.net.Uri
import com.quanerex.android.hub.data.Failure
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ErrorMapper
import com.quanerex.android.hub.data.model.Navigation
import com.quanerex.android.hub.data.model.NavigationLinks
import com.quanerex.android.hub.data.model.RegistrationValveBody
import com.quanerex.android.hub.data.model.RequestContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun RegistrationValveViewModel.registrationValve(
    application: Application,
    navigation: Navigation,
    requestContext: RequestContext,
    uriInvoke: Uri?
) {

    try {
        val safetyNetToken = analyticsTracker.B(application)

        // The service is a Java interface: its suspend call takes this coroutine's continuation.
        val navigationLink = suspendCoroutineUninterceptedOrReturn<NavigationLinks> { continuation ->
            valveClient.getRegistrationService()
                .validateValve(safetyNetToken, RegistrationValveBody(navigation, requestContext), continuation)
        }

        withContext(Dispatchers.Main) {
            val url = navigationLink.getFirst()?.getUri()
            // Carry the invoking URI's query parameters over to the returned URL
            val uri = Uri.parse(url).buildUpon().apply {
                uriInvoke?.queryParameterNames.orEmpty().forEach {
                    appendQueryParameter(it, uriInvoke?.getQueryParameter(it))
                }
            }.build()

            valveLiveData.postValue(Success(uri))
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            valveLiveData.postValue(Failure(ErrorMapper().toErrorResponse(e)))
        }
    }
}
