/*
 * Runs as a screen-less activity when a notification action button is tapped or an inline reply is
 * sent. It reads the parcelled action and notification, marks the news item read, removes the tray
 * entry and deletes the stored dismiss record. It then either runs the action's tap handler or
 * hands the reply text to the registered direct-reply listeners. It posts an OPEN_ACTION event and
 * finishes.
 */
package com.quanerex.android.notifications.managers;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.RemoteInput;

import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.actions.AbstractNotificationAction;
import com.quanerex.android.notifications.event.NotificationEvent;
import com.quanerex.android.notifications.types.AbstractNotification;

/**
 * Internal notification actions handler
 */
public class NotificationsActionsHandler extends AppCompatActivity {

    private void dismissNotificationFromTray(final String notificationId) {
        DismissNotificationManager.with(this).dismissNotification(notificationId);
    }

    /**
     * Updates the Notification read mark
     */
    private void updateReadMark(String newsId) {
        NotificationsServiceLocator.getNotificationManager().notificationReadMark(newsId, getApplicationContext());
    }

    /**
     * Updates the SharedPreferences values by its key
     */
    private void updateSharedPreferences(String key) {
        DismissNotificationManager.with(getApplicationContext()).deleteNotificationNewsId(key);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final NotificationManager notificationManager = NotificationsServiceLocator.getNotificationManager();
        // Both extras are read without a null check, and the notification's ids are used straight
        // away below.
        final AbstractNotificationAction action = getIntent().getParcelableExtra("notification_action_instance");
        final AbstractNotification notification = getIntent().getParcelableExtra("notification_instance");

        // Read marking, tray removal and record deletion all happen before the action runs, so
        // they take effect whichever branch follows.
        updateReadMark(notification.getNewsId());
        dismissNotificationFromTray(notification.getNotificationId());
        updateSharedPreferences(notification.getNotificationId());

        // RemoteInput results are present only when the intent carries an inline reply. Without
        // them this is a plain button tap.
        final Bundle intentExtras = RemoteInput.getResultsFromIntent(getIntent());
        if (intentExtras == null) {
            action.onActionTap(getApplicationContext(), notification);
        } else {
            final String message = (String) intentExtras.getCharSequence("direct_reply_key");
            // An empty reply or a null action map skips dispatch, and in that case the action's
            // tap handler is not run either.
            if (!TextUtils.isEmpty(message) && action.getActionMap() != null) {
                NotificationDirectReplyManager.with(this).handleDirectMessage(message, action.getActionMap());
            }
        }

        // The event is posted on both branches, including when the reply was skipped.
        notificationManager.postEvent(new
                NotificationEvent(NotificationEvent.NotificationEventType.OPEN_ACTION, notification, action));
        finish();
    }
}
