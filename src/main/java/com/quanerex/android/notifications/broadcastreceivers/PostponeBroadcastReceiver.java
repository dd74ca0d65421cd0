/*
 * Re-displays a postponed notification. It reads the parcelled notification from the intent and
 * hands it back to the notification manager's notify.
 */
package com.quanerex.android.notifications.broadcastreceivers;

import static com.quanerex.android.notifications.commons.constants.NotificationConstants.NOTIFICATION_INSTANCE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.types.AbstractNotification;

public class PostponeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception raised while reading the extra or notifying is swallowed. A failed repost
        // therefore ends silently without crashing the receiver.
        try {
            AbstractNotification notification = intent.getParcelableExtra(NOTIFICATION_INSTANCE);
            NotificationsServiceLocator.getNotificationManager().notify(context, notification, null);
        } catch (Exception e) {
            // Does nothing
        }
    }
}
