package com.tortadex.android.stimulator.component.executer

import android.content.Context
import com.quanerex.android.scanner.base.behaviour.ScannerBehaviour
import com.tortadex.android.stimulator.storage.ExecutedEventsStorage
import com.tortadex.android.stimulator.utils.TrackingHelper
import com.tortadex.stimulator.model.StimulusEventData
import com.tortadex.stimulator.model.enums.FrequencyType

internal class ActionExecuter(val behaviour: ScannerBehaviour) {

    suspend fun execute(context: Context, event: StimulusEventData) {
        // A null stored list counts as empty, so the event runs.
        val storage = ExecutedEventsStorage()

        // Events that were already executed are skipped.
        if ((storage.getEvents() ?: emptyList()).map { it.eventId }.contains(event.id)) {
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
