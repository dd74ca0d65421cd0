package com.quanerex.notificationcenter.settings.core;

import android.content.Context;

/**
 * What the settings presenter asks for this device's notification preferences through (the
 * settings' role of the merged work-model class): the preferences service and the context whose
 * device id names the device.
 */
public final class NotificationSettingsRepository {
    public final NotificationPreferencesService service;
    public final Context context;

    public NotificationSettingsRepository(NotificationPreferencesService service, Context context) {
        this.service = service;
        this.context = context;
    }
}
