/*
 * Schedules stimulus events as wake-up alarms and cancels the alarms whose ids it has recorded.
 * setScheduleEvent saves the event's timer id in ScheduledEventsStorage and then arms an alarm
 * whose PendingIntent carries the event as JSON, with the timer id as its request code.
 * cancelScheduleEvents reads those ids back and rebuilds matching PendingIntents so it can cancel
 * them. TimerTriggerBroadcastReceiver removes an id from the same storage when its alarm fires.
 */
package com.tortadex.android.stimulator.component.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tortadex.android.stimulator.storage.ScheduledEventsStorage
import com.tortadex.android.stimulator.storage.model.ScheduledEventsData
import com.tortadex.android.stimulator.storage.deleteData
import com.tortadex.android.stimulator.storage.getData
import com.tortadex.stimulator.model.StimulusEventData
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers

class TimerTrigger {

    fun setScheduleEvent(context: Context, data: StimulusEventData) {
        // start_date is given in seconds
        val startDate = data.executionType.data?.get("start_date") as? Int ?: 0
        // The value is widened to Long before multiplying because epoch seconds times 1000
        // overflow Int; for example, 90 becomes 90000 ms.
        val startDateInMillis = startDate.toLong().times(1000)

        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val scheduledEventsStorage: ScheduledEventsStorage = ScheduledEventsStorage()

        // A missing or non-Int timer_id becomes 0, so all such events share request code 0 and
        // replace one another.
        val timerId: Int = data.executionType.data?.get("timer_id") as? Int ?: 0

        LandingUtils.runBlockingLoop(Dispatchers.IO) {

            scheduledEventsStorage.addScheduleEvent(timerId.toString())

            val intent = Intent(context, TimerTriggerBroadcastReceiver::class.java)
            intent.putExtra("stimulus_data", GsonParser.getInstance().toJson(data))

            // With the same timerId, FLAG_UPDATE_CURRENT reuses the PendingIntent and swaps in the
            // new JSON, so the existing alarm is replaced rather than duplicated.
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                timerId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            // RTC_WAKEUP takes wall-clock milliseconds, and a time already past, such as the 0
            // fallback, fires promptly.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startDateInMillis, pendingIntent)
        }
    }

    internal fun cancelScheduleEvents(context: Context) {
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val storage: ScheduledEventsStorage = ScheduledEventsStorage()

        LandingUtils.runBlockingLoop(Dispatchers.IO) {
            val scheduledEventsIds: List<ScheduledEventsData>? = storage.getData()

            scheduledEventsIds?.let {
                for (scheduledEventId in scheduledEventsIds) {
                    try {
                        // Ids were stored as timerId.toString(), so parsing recovers the request
                        // code; a bad id or failed cancel is caught and the loop continues.
                        val id = Integer.parseInt(scheduledEventId.eventId)
                        // FLAG_NO_CREATE only looks up an already scheduled intent
                        alarmManager.cancel(
                            PendingIntent.getBroadcast(
                                context,
                                id,
                                Intent(context, TimerTriggerBroadcastReceiver::class.java),
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_NO_CREATE
                                } else {
                                    PendingIntent.FLAG_NO_CREATE
                                }
                            )
                        )
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                }
            }

            // This runs after the loop, so every stored id is cleared even if some cancels failed.
            storage.deleteData()
        }
    }
}
