/*
 * Sends the liveness validation request. It fetches an attestation token and adds it as a header.
 * Then, on the main thread, it chooses the anonymous or authenticated validate call depending on
 * whether a session exists, and enqueues that call, with retries when a remote flag is on. Any
 * exception along the way is reported as a cancelled attestation event instead of propagating.
 */
package com.quanerex.android.liveness_detection.liveness.utils

import com.quanerex.android.liveness_detection.liveness.enums.ApiCall
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.tracking.SimpleLivenessTracker
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeAction(
    abstractPresenter: LivenessPresenterBase,
    actionHandler: LivenessActionHandler,
    params: Map<String, String>
) {
    try {
        val clientApplicationAttestationToken = abstractPresenter.retrieveAttestationToken()
        // The header is set only when a token comes back. A null token leaves the header map as it
        // was.
        clientApplicationAttestationToken?.let {
            actionHandler.headers["x-attestation-token"] = it
        }
        withContext(Dispatchers.Main) {

            actionHandler.run {
                val call = if (com.quanerex.android.authentication.SessionProvider.getSession() == null) {
                    api.validate(params, headers)
                } else {
                    api.validateAuthenticated(params, headers)
                }
                // The flag counts as off when unset. The retry count comes from the model and is 0
                // when the model is not a CustomizationModel or has no value.
                if (FeatureFlags.isFlagEnabled("liveness_retry_validation", false)) {
                    enqueueWithRetry(
                        call,
                        (abstractPresenter.model as? CustomizationModel)?.validationApiCallRetries ?: 0,
                        ApiCall.LIVENESS_VALIDATION_CONTENT
                    )
                } else {
                    call.enqueue(createCallback(ApiCall.LIVENESS_VALIDATION_CONTENT))
                }
            }
        }
    } catch (exception: Exception) {
        // A tracker built with null arguments reports only the exception message on this path.
        SimpleLivenessTracker(null, null).sendPathEvent(
                "/liveness/attestation/cancelled",
                mapOf(Pair("message", exception.message))
            )
    }
}
