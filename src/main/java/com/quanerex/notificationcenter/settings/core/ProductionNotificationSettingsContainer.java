/*
 * Production container for notification settings dependencies. Construction only creates the
 * connectivity and settings modules from the context. The checker, preferences service and
 * repository fields stay null until something else assigns them, so code that reads them must
 * check or fill them first.
 */
package com.quanerex.notificationcenter.settings.core;

import android.content.Context;



import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.networking.NetworkSettingsMarker;

public final class ProductionNotificationSettingsContainer implements NotificationSettingsContainer {
    public NetworkSettingsMarker connectivityChecker;
    public NotificationPreferencesService preferencesService;
    public NotificationSettingsRepository workModel;
    public ConnectivityModule connectivityModule;
    public NotificationSettingsModule settingsModule;

    public ProductionNotificationSettingsContainer(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.connectivityModule = new ConnectivityModule();
        this.settingsModule = new NotificationSettingsModule(context);
    }
}
