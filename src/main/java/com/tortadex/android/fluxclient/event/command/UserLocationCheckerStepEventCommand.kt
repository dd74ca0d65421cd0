/*
 * Checks whether the device's high-accuracy location lies inside or outside a circle given by the
 * event's latitude, longitude and radio. It reports the outcome by posting the event's success or
 * error id for this step. The work runs in a coroutine on the main dispatcher, between showLoading
 * and hideLoading, and both exit paths call hideLoading. When no location can be obtained, the
 * optional track event is enriched with the failure name and posted before the error id.
 */
package com.tortadex.android.fluxclient.event.command

import android.content.Context
import android.location.Location
import com.google.mlkit.vision.common.internal.c
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor.LocationPriority
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.android.fluxclient.entities.event.UserLocationCheckerEvent
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.TrackEvent
import com.tortadex.delta_components.model.event.track.MelidataEventDataModel
import com.tortadex.delta_components.model.event.track.MelidataModel
import com.tortadex.delta_components.model.event.track.TracksDefinitionModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Command used by step to make a verification of user location based on
 * desired configuration. Check [UserLocationCheckerEvent] for parameters needed
 * */
internal class UserLocationCheckerStepEventCommand(
    private val stepId: String,
    private val context: Context,
    private val onEventPosted: (stepId: String, eventId: String, data: Any?) -> Unit,
    private val postEventForStep: (ActionEventsForStep) -> Unit,
    private val showLoading: () -> Unit,
    private val hideLoading: () -> Unit,
) : StepEventCommand, CoroutineScope {

    private val job = c.a()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun execute(
        event: StepEvent,
        flowFinishResponseHolder: Map<String, Any?>?
    ) {
        // The cast throws ClassCastException for any other StepEvent type, so only
        // UserLocationCheckerEvent may be passed.
        event as UserLocationCheckerEvent
        launch {
            showLoading()
            // High accuracy is requested here, and any non-success result falls into the else
            // branch.
            val userLocation = when(val userLocationAcquisitorResult = LocationAcquisitor.getLocation(context, priority = LocationPriority.HIGH_ACCURACY)) {
                is LocationSuccess -> {
                    userLocationAcquisitorResult.data as Location
                }
                else -> {
                    // This smart-casts the result so that error.name can be read. A result that is
                    // neither success nor failure would throw here.
                    userLocationAcquisitorResult as LocationFailure
                    // Copies the track and appends an error_type entry holding the failure name.
                    // Existing event data is kept, or a new list is started when it is null. With
                    // no track, nothing is posted.
                    event.track?.let { track ->
                        track.copy(
                            eventData = (track.eventData?.toMutableList() ?: mutableListOf()).apply {
                                add(
                                    MelidataEventDataModel(
                                        "error_type",
                                        userLocationAcquisitorResult.error.name
                                    )
                                )
                            }
                        )
                    }?.let {
                        postEventForStep(
                            ActionEventsForStep(
                                listOf(
                                    TrackEvent(TracksDefinitionModel(
                                        melidata = MelidataModel(
                                            event = it
                                        )
                                    ))
                                )
                            )
                        )
                    }
                    onEventPosted(stepId, event.eventIdError, null)
                    hideLoading()
                    // This early return skips the distance check. hideLoading runs just before it,
                    // so the loader does not stay visible on failure.
                    return@launch
                }
            }

            // The target point carries only the event's coordinates.
            val location = Location("").apply {
                this.longitude = event.longitude
                this.latitude = event.latitude
            }

            // distanceTo returns meters, so radio is compared as meters.
            val distance = userLocation.distanceTo(location)
            val isLocationInsideRadio = when {
                // The boundary counts for both modes. With radio 100, a distance of 100 matches
                // both isInside true and isInside false. A distance of 80 gives success when
                // isInside is true and error otherwise.
                event.isInside -> distance <= event.radio
                else -> distance >= event.radio
            }

            // Exactly one id is posted per check, chosen by the comparison above.
            onEventPosted(
                stepId, if (isLocationInsideRadio) event.eventIdSuccess else event.eventIdError,
                null
            )
            hideLoading()
        }
    }
}
