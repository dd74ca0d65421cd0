/*
 * Starts or stops real-time location tracking in response to custom events. The start event must
 * carry a device description. That description is converted into the tracking library's device and
 * configuration objects, with unset configuration values filled from defaults, and both objects
 * are handed to the tracking manager. The stop event needs no data. Both calls pass the
 * application object from BaseApplication, not the context given to dispatch.
 */
package com.tortadex.driver.util.customsimplementation.rttnavigator;

import android.content.Context;

import com.tortadex.android.rtt.RealTimeTrackingManager;
import com.tortadex.android.rtt.domain.DeviceToRegister;
import com.tortadex.android.rtt.domain.ExternalEntityToRegister;
import com.tortadex.android.rtt.domain.TrackingConfiguration;
import com.tortadex.android.rtt.domain.TransportToRegister;
import com.tortadex.android.rtt.location.LocationPriority;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.model.customevent.CustomEventDataDTO;
import com.tortadex.driver.model.rttnavigation.Configurations;
import com.tortadex.driver.model.rttnavigation.RealTimeTrackingEventDataDTO;
import com.tortadex.driver.util.customsimplementation.MeliDriverCustomsHandlerInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RealTimeTrackingNavigatorEventHandler implements MeliDriverCustomsHandlerInterface {

    public static final RealTimeTrackingNavigatorEventHandler INSTANCE = new RealTimeTrackingNavigatorEventHandler();
    public static final String NAME = "real_time_tracking_navigator_events";
    private static final String CREATE_ROUTE_EVENT = "rtt_start_tracking";
    private static final String CLOSE_ROUTE_EVENT = "rtt_stop_tracking";
    private static final long TEN_SECOND_DEFAULT = 10000L;
    private static final long HALF_MINUTE_DEFAULT = 30000L;
    private static final long ONE_MINUTES = 60000L;
    private static final long ONE_MINUTE_DEFAULT = 60000L;
    private static final float TEN_METERS_DEFAULT = 10.0F;
    private static final float TWENTY_FIVE_METERS_DEFAULT = 25.0F;
    private static final String ENTITY_TYPE = "MELI_DRIVER";

    private RealTimeTrackingNavigatorEventHandler() {
    }

    /**
     * When the event has no configurations block, every field takes its default: 10000 ms between
     * updates, 10 m between updates, high accuracy, a 60000 ms sync interval and start/stop
     * notification enabled.
     */
    private final TrackingConfiguration getConfigurationTracking(RealTimeTrackingEventDataDTO realTimeTrackingEventDataDTO) {
        Configurations configurations = realTimeTrackingEventDataDTO.getConfigurations();
        long minTimeBetweenUpdates = configurations != null ? configurations.getMinTimeBetweenUpdates() : 10000L;
        Configurations configurations2 = realTimeTrackingEventDataDTO.getConfigurations();
        float minDistanceBetweenUpdates = configurations2 != null ? configurations2.getMinDistanceBetweenUpdates() : 10.0F;
        Configurations configurations3 = realTimeTrackingEventDataDTO.getConfigurations();
        LocationPriority locationPriority = configurations3 != null ? configurations3.getLocationPriority() : null;
        // Priority also falls back to high accuracy when a configurations block exists but leaves
        // priority null; the other fields take whatever the block returns.
        if (locationPriority == null) {
            locationPriority = LocationPriority.HIGH_ACCURACY;
        }
        Configurations configurations4 = realTimeTrackingEventDataDTO.getConfigurations();
        long timeToSync = configurations4 != null ? configurations4.getTimeToSync() : 60000L;
        Configurations configurations5 = realTimeTrackingEventDataDTO.getConfigurations();
        boolean notifyStartAndStopEvent = configurations5 != null ? configurations5.getNotifyStartAndStopEvent() : true;

        return new TrackingConfiguration(minTimeBetweenUpdates, minDistanceBetweenUpdates, locationPriority, timeToSync, notifyStartAndStopEvent);
    }

    /**
     * The external entity must be present, because its id and type are read without checks. The
     * transport is optional and stays null when absent.
     */
    private final DeviceToRegister getDeviceRegistrationTracking(RealTimeTrackingEventDataDTO realTimeTrackingEventDataDTO) {
        String entityId = realTimeTrackingEventDataDTO.getDeviceToRegister().getExternalEntity().getEntityId();
        String entityType = realTimeTrackingEventDataDTO.getDeviceToRegister().getExternalEntity().getEntityType();
        // The constructor takes the type first and the id second, the reverse of the order in
        // which they are read.
        ExternalEntityToRegister externalEntity = new ExternalEntityToRegister(entityType, entityId);
        TransportToRegister transportToReport = null;
        if (realTimeTrackingEventDataDTO.getDeviceToRegister().getTransport() != null) {
            String externalId = realTimeTrackingEventDataDTO.getDeviceToRegister().getTransport().getExternalId();
            String externalType = realTimeTrackingEventDataDTO.getDeviceToRegister().getTransport().getExternalType();
            // The transport constructor takes the id first and the type second.
            transportToReport = new TransportToRegister(externalId, externalType);
        }
        // Metadata is passed through as-is, without inspection.
        var metadata = realTimeTrackingEventDataDTO.getDeviceToRegister().getMetadata();

        return new DeviceToRegister(externalEntity, transportToReport, metadata);
    }

    @Override
    public void dispatchCustomEvent(Context context, CustomEventDataDTO eventData) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(eventData, "eventData");
        String eventName = eventData.getEventName();
        if (LandingUtils.equalsNullSafe(eventName, CREATE_ROUTE_EVENT)) {
            // Events named rtt_start_tracking must be built as RealTimeTrackingEventDataDTO,
            // otherwise this cast throws ClassCastException.
            RealTimeTrackingEventDataDTO realTimeTrackingEventDataDTO = (RealTimeTrackingEventDataDTO) eventData;
            // A start event without a device description is ignored silently, and no tracking
            // starts.
            if (realTimeTrackingEventDataDTO.getDeviceToRegister() != null) {
                var deviceToRegister = getDeviceRegistrationTracking(realTimeTrackingEventDataDTO);
                var configurations = getConfigurationTracking(realTimeTrackingEventDataDTO);
                RealTimeTrackingManager.startTracking(BaseApplication.Companion.getApplication(), deviceToRegister, configurations);
            }
        } else if (LandingUtils.equalsNullSafe(eventName, CLOSE_ROUTE_EVENT)) {
            // Stop is sent whether or not an earlier start succeeded, and the event data is not
            // read.
            RealTimeTrackingManager.stopTracking(BaseApplication.Companion.getApplication());
        }
    }
}
