/*
 * Submits a transaction code and optional extra parameters for one step of a registration. On
 * success it follows the response's next link on the main dispatcher. Nothing is saved locally and
 * no cookies change. Any failure, including one from the tracker call, is posted through postError
 * on the main thread.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import com.quanerex.android.hub.data.model.RegistrationUpdateStepBody
import com.quanerex.android.hub.data.model.RegistrationUpdateStepResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quanerex.android.hub.data.model.RequestContext
import com.quanerex.android.hub.data.repository.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HubOrchestratorViewModel.updateRegistrationStep(
    application: Application,
    registrationRepository: RegistrationRepository,
    registrationId: String,
    stepId: String,
    transactionCode: String,
    extraParams: Map<String, String>?,
    requestContext: RequestContext
) {
    try {
        val safetyNetResponse = analyticsTracker.B(application)
        // This suspends until updateStep resumes the continuation, or returns directly. The
        // extraParams value may be null and is placed in the body as given.
        val response = suspendCoroutineUninterceptedOrReturn<RegistrationUpdateStepResponse> { continuation ->
            registrationRepository.registrationHelper.getRegistrationService()
                .updateStep(registrationId, stepId, safetyNetResponse, RegistrationUpdateStepBody(transactionCode, extraParams, requestContext), continuation)
        }
        withContext(Dispatchers.Main) {
            // This uses links.next, whereas the create, resume and complete flows follow
            // links.first.
            handleActivityLink(response.links.next)
        }
    } catch (exception: Throwable) {
        withContext(Dispatchers.Main) {
            postError(exception)
        }
    }
}
