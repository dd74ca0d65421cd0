/*
 * Contract for scheduling background work that handles a notification once timeToWork has passed,
 * and for cancelling that work again.
 */
package com.quanerex.android.notifications.managers;

import android.content.Context;

import com.quanerex.android.notifications.types.AbstractNotification;

public interface ScheduleApis {

    void scheduleBackgroundServices(Context context, AbstractNotification notification, long timeToWork);
    void cancelBackgroundServices(Context context, AbstractNotification notification);

}
