/*
 * Resolves the step reached by following one connection out of a given step, and wraps it in a
 * Result. A connection without forceSync is followed locally: its target is added to the workflow
 * history and then read from the workflow. A forceSync connection sends the session, the collected
 * outputs, the step history and a device location to the flow repository. It then applies the
 * returned step data to the workflow and clears the outputs. Failures come back as an ErrorResult
 * rather than being thrown.
 */
package com.tortadex.android.fluxclient.usecase.flow

import android.app.Application
import android.location.Location
import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.InvalidSessionError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.datasource.output.OutputDataSourceImpl
import com.tortadex.android.fluxclient.entities.connection.FluxConnection
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.exception.flow.NonExistingConnectionException
import com.tortadex.android.fluxclient.exception.session.InvalidSessionException
import com.tortadex.android.fluxclient.repository.flow.FlowRepository
import com.tortadex.android.fluxclient.repository.output.FluxOutputRepository
import com.tortadex.android.fluxclient.repository.session.SessionRepository
import com.tortadex.android.fluxclient.workflow.FluxWorkflow

class GetNextStepWithConnectionUseCase(
    private val outputRepository: FluxOutputRepository,
    private val flowRepository: FlowRepository,
    private val sessionRepository: SessionRepository,
    private val workflow: FluxWorkflow,
    private val application: Application,
    moduleName: String
) {

    suspend fun getNextStepWithConnection(
        stepId: String,
        connectionId: String,
        shouldRefresh: Boolean
    ): Result {
        return try {
            val step = workflow.getStep(stepId)
            // A null connections map and an unknown connection ID both end in
            // NonExistingConnectionException, which the catch below wraps.
            val connection = step.connections?.get(connectionId) as FluxConnection? ?: throw NonExistingConnectionException(
                "Connection ID  $connectionId doesn't exist")
            val nextStep: FluxStep = if (!connection.forceSync) {
                // Only this local path extends the history; the synced path sends the current
                // history as it is and lets workflow.updateFlow apply the result.
                workflow.addToHistory(connection.nextStep)
                workflow.getStep(connection.nextStep)
            } else {
                // Location is best-effort: a failure or any other result leaves it null, and the
                // sync still goes ahead.
                val locationResult = LocationAcquisitor.getLocation(application)
                val location: Location?
                when (locationResult) {
                    is LocationSuccess -> {
                        location = locationResult.data as Location?
                    }
                    is LocationFailure -> {
                        locationResult.error.toString()
                        location = null
                    }
                    else -> {
                        location = null
                    }
                }

                val session = sessionRepository.getSession()
                // Outputs are read before the update and cleared only after workflow.updateFlow
                // returns, so a failed sync leaves them in place.
                val outputs = (outputRepository.dataSource as OutputDataSourceImpl).getOutputs()
                val stepDto = flowRepository.updateFlow(
                    session,
                    connection.nextStep,
                    outputs,
                    workflow.stepHistory as List<String>,
                    location,
                    stepId,
                    connectionId,
                    shouldRefresh)
                val updateNextStep: FluxStep = workflow.updateFlow(stepDto)
                (outputRepository.dataSource as OutputDataSourceImpl).clearOutputs()

                updateNextStep
            }
            SuccessResult(nextStep)
        } catch (ex: Throwable) {
            // Only InvalidSessionException, for example from getSession when no ID is stored, maps
            // to InvalidSessionError; every other Throwable, including
            // NonExistingConnectionException, is passed to s.W.
            if (ex is InvalidSessionException) {
                ErrorResult(InvalidSessionError(ex))
            } else {
                ErrorResult(s.W(ex))
            }
        }
    }

}
