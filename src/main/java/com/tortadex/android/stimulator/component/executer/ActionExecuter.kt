package com.tortadex.android.stimulator.component.executer

import android.content.Context
import com.tortadex.android.stimulator.manager.StimulusManagerFactory
import com.tortadex.android.stimulator.storage.ExecutedEventsStorage
import com.tortadex.android.stimulator.utils.TrackingHelper
import com.tortadex.android.stimulator.storage.getData
import com.tortadex.stimulator.model.StimulusEventData
import com.tortadex.stimulator.model.enums.FrequencyType
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers

internal class ActionExecuter(val behaviour: StimulusManagerFactory) {

    /**
     * Runs the event on the IO dispatcher and blocks until it is done. StimulusQueue holds a single
     * static instance, so every queued event shares this behaviour.
     */
    fun execute(context: Context, event: StimulusEventData) {
        LandingUtils.runBlockingLoop(Dispatchers.IO) { executeEvent(context, event) }
    }

    private suspend fun executeEvent(context: Context, event: StimulusEventData) {
        // A null stored list counts as empty, so the event runs.
        val storage = ExecutedEventsStorage()

        // Events that were already executed are skipped.
        if ((storage.getData() ?: emptyList()).map { it.eventId }.contains(event.id)) {
            return
        }

        // The manager is picked by the event type.
        behaviour.getManager(event.type).execute(context, event.data)

        TrackingHelper.MelidataBuilder("/stimulator/execute_event").run {
            addParam("event_id", event.id)
            addParam("event_type", event.type.name)
            addParam("frequency_type", event.frequency.name)
            addParam("execution_type", event.executionType.type.name)
            track(context)
        }

        // Only ONE_TIME events are recorded, so other frequencies run on every call. If execute
        // throws, nothing is recorded.
        if (event.frequency == FrequencyType.ONE_TIME) {
            storage.addEvent(event.id)
        }
    }
}
