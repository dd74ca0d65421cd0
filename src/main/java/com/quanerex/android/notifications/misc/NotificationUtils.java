package com.quanerex.android.notifications.misc;

import android.content.Context;

/**
 * High level utility class based on a context.
 */
@Deprecated
public final class NotificationUtils extends com.quanerex.android.notifications.commons.utils.NotificationUtils {

    /**
     * Private so instances come only from with().
     */
    private NotificationUtils(Context context) {
        super(context);
    }

    /**
     * Create the utility class instance.
     *
     * @param context runtime context
     * @return {@link NotificationUtils}
     */
    public static NotificationUtils with(Context context) {
        // Each call returns a new instance; nothing is cached.
        return new NotificationUtils(context);
    }

}
