/*
 * Handles the device registration custom event by passing the context to the notification
 * configurator's register call. Any other event name is ignored.
 */
package com.tortadex.driver.util.customsimplementation;

import android.content.Context;

import com.tortadex.driver.model.customevent.CustomEventDataDTO;
import com.tortadex.driver.notifications.configuration.MeliDriverNotificationConfigurator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DeviceRegistrationEventHandler implements MeliDriverCustomsHandlerInterface {

    public static final DeviceRegistrationEventHandler INSTANCE = new DeviceRegistrationEventHandler();
    public static final String NAME = "device_registration";
    public static final String REGISTER_DEVICE = "device_registration_subscribe";

    private DeviceRegistrationEventHandler() {
    }

    @Override
    public void dispatchCustomEvent(Context context, CustomEventDataDTO eventData) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(eventData, "eventData");
        String eventName = eventData.getEventName();
        // Only the subscribe event name triggers registration; a null or unmatched name does
        // nothing.
        if (LandingUtils.equalsNullSafe(eventName, REGISTER_DEVICE)) {
            registerDevice(context);
        }
    }

    public final void registerDevice(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        MeliDriverNotificationConfigurator.register(context);
    }

}
