/*
 * Background worker that deletes the stored news id for one dismissed notification, taking the id
 * from its input data.
 */
package com.quanerex.android.notifications.broadcastreceivers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quanerex.android.notifications.managers.DismissNotificationManager;

public final class DismissWorkRequest extends Worker {
    @Override
    public Result doWork() {
        // getString returns null when the key is missing.
        String notificationId = this.getInputData().getString("NOTIFICATION_ID");
        DismissNotificationManager.with(this.getApplicationContext()).deleteNotificationNewsId(notificationId);
        // Success is returned once the deletion call returns, so WorkManager does not retry the
        // work after that.
        return Result.success();
    }

    public DismissWorkRequest(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

}
