/*
 * Holds the Android context handed to notification settings dependencies, and rejects a null
 * context at construction.
 */
package com.quanerex.notificationcenter.settings.core;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NotificationSettingsModule {
    public final Context context;

    public NotificationSettingsModule(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
