/*
 * Routes broadcasts to the schedule notification manager. A fired-alarm action shows one schedule
 * by its id. Locale, timezone, package-replaced and boot broadcasts re-check every scheduled
 * notification.
 */
package com.quanerex.android.notifications.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanerex.android.notifications.NotificationsServiceLocator;

public final class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored, and so is any action not listed below.
        if (action != null) {
            switch(action) {
                case "com.quanerex.notifications.ACTION_FIRED":
                    // getStringExtra gives null when the extra is absent, and that null is passed
                    // on to showSchedule unchanged.
                    String scheduleId = intent.getStringExtra("schedule_id");
                    NotificationsServiceLocator.getNotificationManager().getScheduleNotificationManager()
                        .showSchedule(context, scheduleId, "alarm_manager");
                    return;
                // These four system events share one branch, and the status check is the only work
                // done for them.
                case Intent.ACTION_LOCALE_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                case Intent.ACTION_BOOT_COMPLETED:
                    NotificationsServiceLocator.getNotificationManager().getScheduleNotificationManager().checkStatusOfNotificationsScheduled(context);
            }
        }
    }
}
