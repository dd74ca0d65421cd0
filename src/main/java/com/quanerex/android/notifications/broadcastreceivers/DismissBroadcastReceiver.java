/*
 * Handles a dismissed notification in two steps. It first enqueues a one-time DismissWorkRequest
 * carrying the notification id. It then posts a DISMISS NotificationEvent to the notification
 * manager.
 */
package com.quanerex.android.notifications.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.camera.core.processing.i;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.event.NotificationEvent;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.HashMap;

public final class DismissBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AbstractNotification notification = (AbstractNotification)intent.getParcelableExtra("notification_instance");
        // Work is enqueued only when the parcel extra is present, so a missing extra skips the
        // background deletion.
        if (notification != null) {
            WorkManager workManager = WorkManager.getInstance(context);
            String notificationId = notification.getNotificationId();
            workManager.enqueue(this.getRequest(notificationId));
        }

        // The event is posted even when the extra was missing, and it then carries a null
        // notification.
        NotificationEvent notificationEven = new NotificationEvent(NotificationEvent.NotificationEventType.DISMISS, notification);
        NotificationsServiceLocator.getNotificationManager().postEvent(notificationEven);
    }

    private WorkRequest getRequest(String notificationsId) {
        WorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(DismissWorkRequest.class);
        // The input key must stay NOTIFICATION_ID, the same key DismissWorkRequest reads. With any
        // other key the worker would read null.
        HashMap inputData = i.w("NOTIFICATION_ID", notificationsId);
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);
        // setInputData on the raw builder type does not return OneTimeWorkRequest.Builder, hence
        // the cast back before build.
        OneTimeWorkRequest.Builder wrb = (OneTimeWorkRequest.Builder) workBuilder.setInputData(data);
        return wrb.build();
    }
}
