/*
 * Resolves a handler name to the singleton custom-event handler that declares that name. Callers
 * can then route an incoming event to the deeplink, real-time tracking or device registration
 * handler.
 */
package com.tortadex.driver.util.customevents;

import com.tortadex.driver.util.customsimplementation.DeeplinkRequestEventHandler;
import com.tortadex.driver.util.customsimplementation.DeviceRegistrationEventHandler;
import com.tortadex.driver.util.customsimplementation.MeliDriverCustomsHandlerInterface;
import com.tortadex.driver.util.customsimplementation.rttnavigator.RealTimeTrackingNavigatorEventHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Factory map for dispatchers.
 *
 */
public abstract class CustomEventHandlerBaseFactory {

    public MeliDriverCustomsHandlerInterface getInstance(final String nameHandler) {
        // A switch on a null String would throw NullPointerException, so the name is checked
        // before the switch.
        LandingUtils.checkParameterNotNull(nameHandler, "nameHandler");
        switch (nameHandler) {
            case DeeplinkRequestEventHandler.NAME:
                return DeeplinkRequestEventHandler.INSTANCE;
            case RealTimeTrackingNavigatorEventHandler.NAME:
                return RealTimeTrackingNavigatorEventHandler.INSTANCE;
            case DeviceRegistrationEventHandler.NAME:
                return DeviceRegistrationEventHandler.INSTANCE;
            // Unknown names yield null, so callers must check the result before dispatching to it.
            default:
                return null;
        }
    }
}
