/*
 * Hands out a NotificationUtils: the static override instance when one has been set, otherwise a
 * new instance on each call.
 */
package com.quanerex.android.notifications.misc;

import android.content.Context;

import com.quanerex.android.notifications.commons.utils.NotificationUtils;

/***
 * Factory for basic managers
 */
@Deprecated
public final class ManagersFactory {

    /**
     * Shared by every caller; setting null brings back per-call creation.
     */
    private static NotificationUtils notificationUtilsInstance;

    public static NotificationUtils getNotificationUtils(Context context) {
        NotificationUtils instance = notificationUtilsInstance;
        if (instance != null) {
            return instance;
        }

        return NotificationUtils.with(context);
    }

    public static NotificationUtils getNotificationUtils() {
        // A null context reaches NotificationUtils.with unless an override is set.
        return getNotificationUtils(null);
    }

    public static void setNotificationUtilsInstance(NotificationUtils instance) {
        notificationUtilsInstance = instance;
    }

}
