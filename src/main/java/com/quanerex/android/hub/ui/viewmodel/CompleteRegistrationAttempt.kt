/*
 * Finishes a registration attempt on the server and sends the UI to the link the response returns.
 * The service call runs in the caller's coroutine context. The response, or any failure, is then
 * handled on the main dispatcher, so session storage, navigation and error posting all happen on
 * the main thread.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import com.quanerex.android.hub.data.model.RegistrationCompletionBody
import com.quanerex.android.hub.data.model.RegistrationCompletionResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quanerex.android.hub.data.model.RequestContext
import com.quanerex.android.hub.data.repository.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HubOrchestratorViewModel.completeRegistrationAttempt(
    application: Application,
    registrationRepository: RegistrationRepository,
    registrationId: String,
    requestContext: RequestContext,
) {
    try {
        // The value from analyticsTracker.B is computed before the request and sent with it, so a
        // throw here skips the request and goes straight to the catch.
        val safetyNetResponse = analyticsTracker.B(application)
        // The service method takes the continuation as its last argument, so this either returns
        // the response at once or suspends until the service resumes the continuation with a
        // result or an exception.
        val response = suspendCoroutineUninterceptedOrReturn<RegistrationCompletionResponse> { continuation ->
            registrationRepository.registrationHelper.getRegistrationService()
                .completeRegistration(registrationId, safetyNetResponse, RegistrationCompletionBody(requestContext), continuation)
        }

        withContext(Dispatchers.Main) {
            val session = response.session
            val user = response.user
            // Session and user are stored only when both are present
            if (session != null && user != null) {
                // These are static fields of c, and a response missing either value leaves any
                // earlier values in place.
                com.facebook.imagepipeline.bitmaps.c.f_2 = session
                com.facebook.imagepipeline.bitmaps.c.g_2 = user
            }

            // The link is followed whether or not the session check passed.
            handleActivityLink(response.links.first)
        }
    } catch (exception: Throwable) {
        withContext(Dispatchers.Main) {
            postError(exception)
        }
    }
}
