/*
 * Starts or resumes a flow session and hands the server reply to the shared workflow, returning a
 * success or error result instead of throwing. Both paths first try to get the device location.
 * createSession stores the new session id and resets the workflow's current flow and step history
 * before updating it. recoverSession reads the stored id and updates the workflow without
 * resetting it.
 */
package com.tortadex.android.fluxclient.usecase.initflow

import android.app.Application
import android.location.Location
import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.InvalidSessionError
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.exception.session.InvalidSessionException
import com.tortadex.android.fluxclient.repository.flow.FlowRepository
import com.tortadex.android.fluxclient.repository.session.SessionRepository
import com.tortadex.android.fluxclient.workflow.FluxWorkflow

class SessionFlowUseCase(
    val sessionRepository: SessionRepository,
    val flowRepository: FlowRepository,
    val workflow: FluxWorkflow,
    val application: Application,
) {

    suspend fun createSession(properties: Map<String, String>) =
        try {
            val locationResult = LocationAcquisitor.getLocation(application)
            if (locationResult is LocationFailure) {
                // Only converted to text; the result is not used
                locationResult.error.toString()
            }

            // Any result that is not a LocationSuccess becomes null, so the flow request still
            // goes ahead without a location.
            val location = (locationResult as? LocationSuccess)?.data as Location?

            val sessionReplyModel = flowRepository.createFlow(properties, location)
            sessionRepository.saveSessionId(sessionReplyModel.sessionId)
            // Clearing the current flow and history keeps steps from an earlier session from
            // mixing with the new reply.
            workflow.currentFlow = null
            workflow.stepHistory.clear()
            SuccessResult(workflow.updateFlow(sessionReplyModel))
        } catch (throwable: Throwable) {
            ErrorResult(s.W(throwable))
        }

    suspend fun recoverSession(properties: Map<String, String>) =
        try {
            val locationResult = LocationAcquisitor.getLocation(application)
            if (locationResult is LocationFailure) {
                // Only converted to text; the result is not used
                locationResult.error.toString()
            }

            val location = (locationResult as? LocationSuccess)?.data as Location?
            val sessionId = sessionRepository.getSession()

            val sessionReplyModel = flowRepository.recoverFlow(sessionId, properties, location)
            SuccessResult(workflow.updateFlow(sessionReplyModel))
        } catch (throwable: Throwable) {
            // A separate error type lets callers tell a rejected stored session apart from other
            // failures.
            if (throwable is InvalidSessionException) {
                ErrorResult(InvalidSessionError(throwable))
            } else {
                ErrorResult(s.W(throwable))
            }
        }
}
