/*
 * Handles a fired timer alarm by rebuilding the StimulusEventData from the JSON extra that
 * TimerTrigger wrote, dropping its timer id from ScheduledEventsStorage and passing the event to
 * StimulusQueue. An intent without that extra is ignored.
 */
package com.tortadex.android.stimulator.component.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.component.queue.StimulusQueue
import com.tortadex.android.stimulator.storage.ScheduledEventsStorage
import com.tortadex.stimulator.model.StimulusEventData
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers

class TimerTriggerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val json = intent.getStringExtra("stimulus_data")
        json?.let { jsonData ->
            val stimulusEventData: StimulusEventData = GsonParser.getInstance().fromJson(
                jsonData, object : TypeToken<StimulusEventData>() {}.type
            )

            val scheduledEventsStorage: ScheduledEventsStorage = ScheduledEventsStorage()

            // The key and the 0 fallback must match those in TimerTrigger, otherwise the stored id
            // is never removed.
            val timerId: Int = stimulusEventData.executionType.data?.get("timer_id") as? Int ?: 0

            // The id is removed before enqueueing, so later cancelScheduleEvents calls skip alarms
            // that have already fired.
            LandingUtils.runBlockingLoop(Dispatchers.IO) {
                scheduledEventsStorage.removeScheduleEvent(timerId.toString())
            }

            StimulusQueue.INSTANCE.enqueue(context, stimulusEventData)
        }
    }
}
