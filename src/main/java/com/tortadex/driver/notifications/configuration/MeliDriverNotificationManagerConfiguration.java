/*
 * Builds the notification manager configuration in the constructor. Channel mappings are
 * registered only on Android 8.0 (API 26) or later, where notification channels exist. The
 * device-register provider list is registered on every version.
 */
package com.tortadex.driver.notifications.configuration;

import android.app.Application;
import android.os.Build;

import com.quanerex.android.notifications.managers.Configuration;

public final class MeliDriverNotificationManagerConfiguration extends Configuration {
    public MeliDriverNotificationManagerConfiguration(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        if (notificationChannelsSupported()) {
            addAllChannel(NotificationChannelsHolder.INSTANCE.provide(application));
        }
        addAllProviders(NotificationProvidersHolder.INSTANCE.provide());
    }

    private final boolean notificationChannelsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
