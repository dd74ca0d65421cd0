/*
 * Schedules and cancels alarm-clock alarms that broadcast to AlarmBroadcastReceiver. Both paths
 * build their PendingIntent the same way, so a request code identifies one alarm. Scheduling
 * records a grant, deny or unavailable event with the device id. On Android 12 and later, it
 * schedules only when exact alarms are allowed.
 */
package com.quanerex.android.notifications.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.notifications.broadcastreceivers.AlarmBroadcastReceiver
import com.quanerex.android.notifications.types.AbstractNotification

internal object ScheduleAlarmManager {

    private fun getAlarmIntent(context: Context, map: Map<String, String> = emptyMap()): Intent {
        return Intent(context, AlarmBroadcastReceiver::class.java).apply {
            // PendingIntent matching ignores extras, so this action, the receiver and the request
            // code identify the alarm.
            action = "com.quanerex.notifications.ACTION_FIRED"
            for (entry in map.entries) {
                putExtra(entry.key, entry.value)
            }
        }
    }

    private fun getIntentToScheduleTheAlarm(
        context: Context,
        requestCode: Int,
        intent: Intent,
    ): PendingIntent {
        // FLAG_UPDATE_CURRENT makes a matching PendingIntent take the new extras, so rescheduling
        // under the same request code replaces schedule_id. An explicit mutability flag is
        // required on Android 12 and later.
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    internal fun cancelAlarm(context: Context, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = getAlarmIntent(context)
        // An intent without extras still matches the one scheduled under this request code,
        // because extras are ignored in matching.
        getIntentToScheduleTheAlarm(context, requestCode, alarmIntent)
            .also { intent ->
                intent.cancel()
                alarmManager.cancel(intent)
            }
    }

    /**
     * timeToDisplayOn is a delay in milliseconds from now: 60000 fires one minute after this call.
     */
    internal fun setScheduleAlarm(
        context: Context,
        timeToDisplayOn: Long,
        notification: AbstractNotification,
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = getAlarmIntent(
            context,
            mapOf("schedule_id" to notification.scheduleId)
        )
        getIntentToScheduleTheAlarm(
            context,
            notification.getScheduleRequestCode(),
            alarmIntent
        ).also { alarmIntentPendingIntent ->
            val alarmClockInfo: AlarmManager.AlarmClockInfo =
                AlarmManager.AlarmClockInfo(
                    System.currentTimeMillis() + timeToDisplayOn,
                    alarmIntentPendingIntent
                )
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without the exact-alarm permission, no alarm is set and only the deny event is
                // sent.
                if(alarmManager.canScheduleExactAlarms()) {
                    trackEvent(PATH_GRANT, context)
                    alarmManager.setAlarmClock(alarmClockInfo, alarmIntentPendingIntent)
                } else {
                    trackEvent(PATH_DENY, context)
                }
            } else {
                // Before Android 12 there is no permission to check, so the alarm is always set.
                trackEvent(PATH_UNAVAILABLE, context)
                alarmManager.setAlarmClock(alarmClockInfo, alarmIntentPendingIntent)
            }
        }
    }

    private fun trackEvent(path: String, context: Context) {
        // The device id goes out as event data.
        val deviceProfileSession =
            run { mapOf("device_id" to MobileDeviceProfileSession.getDeviceId(context)) }
        Melidata2.trackEvent(path).withData(deviceProfileSession).send()
    }

    private const val PATH_GRANT = "/permissions/exact_alarm/grant"
    private const val PATH_DENY = "/permissions/exact_alarm/deny"
    private const val PATH_UNAVAILABLE = "/permissions/exact_alarm/unavailable"
}
