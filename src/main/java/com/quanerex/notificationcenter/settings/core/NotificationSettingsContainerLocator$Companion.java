package com.quanerex.notificationcenter.settings.core;

import android.content.Context;

import androidx.camera.core.impl.utils.executor.h;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NotificationSettingsContainerLocator$Companion {
    public final NotificationSettingsContainer locateComponent(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Lazily created shared container
        if (h.s == null) {
            h.s = new ProductionNotificationSettingsContainer(context);
        }
        return h.s;
    }
}
