package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import android.net.Uri
import com.quanerex.android.action.bar.behavior.internal.TypedHolder
import com.quanerex.android.hub.data.Failure
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ErrorResponse
import com.quanerex.android.hub.data.model.Navigation
import com.quanerex.android.hub.data.model.RegistrationValveBody
import com.quanerex.android.hub.data.model.RequestContext
import com.quanerex.android.hub.networking.RegistrationServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegistrationValveViewModel.registrationValve(
    application: Application,
    navigation: Navigation,
    requestContext: RequestContext,
    uriInvoke: Uri?
) {

    // Fetched outside the try, so an exception here reaches the caller instead of becoming a
    // Failure.
    val safetyNetToken = analyticsTracker.B(application)

    try {

        val navigationLink = with(valveClient) {
            val holder = this.a as TypedHolder

            (holder
                .delegate as RegistrationServiceProvider)
                .registrationService
                .registrationValve(safetyNetToken, RegistrationValveBody(navigation, requestContext))
        }

        withContext(Dispatchers.Main) {
            // If first or its uri is null, Uri.parse throws, and the catch posts a Failure.
            val url = navigationLink.first?.uri
            // Carry the invoking URI's query parameters over to the returned URL
            val uri = Uri.parse(url).buildUpon().apply {
                // Parameters are appended, not replaced: "a?x=1" plus an invoking "?x=2" gives
                // "a?x=1&x=2". A null uriInvoke adds nothing.
                uriInvoke?.queryParameterNames.orEmpty().forEach {
                    appendQueryParameter(it, uriInvoke?.getQueryParameter(it))
                }
            }.build()

            valveLiveData.l(Success(uri))
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            valveLiveData.l(Failure(ErrorResponse.fromThrowable(e)))
        }
    }
}
