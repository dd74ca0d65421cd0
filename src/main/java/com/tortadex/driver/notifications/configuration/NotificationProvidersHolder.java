/*
 * Builds the provider list for the notification configuration. Each call creates a new list
 * holding one DeviceRegisterHandler, which gets its language and site values from
 * NotificationDataProvider.
 */
package com.tortadex.driver.notifications.configuration;

import com.quanerex.android.device.register.handlers.DeviceRegisterHandler;
import com.quanerex.android.notifications.commons.handlers.IProviderInterface;

import java.util.ArrayList;
import java.util.List;

public final class NotificationProvidersHolder {
    public static final NotificationProvidersHolder INSTANCE = new NotificationProvidersHolder();

    private NotificationProvidersHolder() {
    }

    public final List<IProviderInterface> provide() {
        List list = new ArrayList();
        list.add(new DeviceRegisterHandler(NotificationDataProvider.INSTANCE));
        return list;
    }
}
