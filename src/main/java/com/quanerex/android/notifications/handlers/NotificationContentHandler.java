/*
 * Runs as a screen-less activity when the user opens a notification. It reads the parcelled
 * notification from the intent and then finishes at once. If the notification is present, it marks
 * the news item read, deletes the stored dismiss record, calls the notification's own open hook
 * and posts an OPEN event through the shared NotificationManager. If it is missing, it sends a
 * crash report that carries the intent's string extras.
 */
package com.quanerex.android.notifications.handlers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.event.NotificationEvent;
import com.quanerex.android.notifications.managers.DismissNotificationManager;
import com.quanerex.android.notifications.managers.NotificationManager;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.HashMap;

/**
 * Handler to update read mark, delete shared preference and notify interested parties of the event.
 */
public class NotificationContentHandler extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final NotificationManager notificationManager = NotificationsServiceLocator.getNotificationManager();
        AbstractNotification notification = null;
        try{
            // Any exception thrown while reading the parcelable leaves notification null, so a bad
            // extra goes to the reporting branch instead of crashing the activity.
            notification =  getIntent().getParcelableExtra("notification_instance");
        }catch (Exception ex){}

        if(notification == null) {
            // The user sees nothing in this case. The intent's raw string extras are attached to
            // the report so the payload that was missing its instance can be traced.
            HashMap<String, Object> extras = new HashMap<String, Object>();
            extras.put("notification_track", getIntent().getStringExtra("track"));
            extras.put("notification_type", getIntent().getStringExtra("notification_type"));
            extras.put("group_id", getIntent().getStringExtra("group_id"));
            extras.put("news_id", getIntent().getStringExtra("news_id"));
            extras.put("notification_id", getIntent().getStringExtra("notification_id"));
            CrashTracker.notifyWithExtras(extras, new TrackableException("Notification received but won't be displayed to the user", new IllegalArgumentException("notification_instance is null but it's a mandatory field from payload")));
        }else {


            // The read mark is keyed by news id, but the stored dismiss record is keyed by
            // notification id. Deleting that record here stops a later tray clear from posting an
            // AUTO_DISMISS event for a notification the user already opened.
            notificationManager.notificationReadMark(notification.getNewsId(), this);
            DismissNotificationManager.with(this).deleteNotificationNewsId(notification.getNotificationId());
            notification.onNotificationOpen(this);

            notificationManager.postEvent(new
                    NotificationEvent(NotificationEvent.NotificationEventType.OPEN, notification));
        }
        // finish runs on both branches, so the activity never stays in the foreground.
        finish();
    }
}
