package com.quanerex.android.flox.engine;

import android.content.Context;
import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.flox.appmonitoring.track.events.EventsAppMonitoringTracker;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.performers.PerformerMarker;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import com.quanerex.android.flox.engine.tracking.FloxTracking;
import com.quanerex.android.flox.engine.tracking.GoogleAnalyticsTracker;
import com.quanerex.android.flox.engine.tracking.TrackExecutor;
import com.quanerex.android.flox.engine.tracking.TrackingManager;
import com.quanerex.android.flox.utils.FloxInstantiator;
import com.quanerex.android.flox.utils.LocalStorageCatalog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class handles all the registered sdks events on module.
 */
public final class EventDispatcher implements Serializable {

    /**
     * Fixed so serialized dispatchers stay readable. Changing it breaks deserialization of earlier
     * data.
     */
    private static final long serialVersionUID = 7065243395537812900L;

    /**
     * Several performer classes may share one type. They run in registration order.
     */
    private final Map<String, List<Class<? extends PerformerMarker>>> performers = new HashMap<>();

    /**
     * Returns the flox tracker, creating it on first use.
     */
    public TrackingManager getFloxTracker() {
        // Locks on the class, so concurrent first calls create a single TrackingManager.
        synchronized (TrackingManager.class) {
            if (TrackingManager.instance == null) {
                TrackingManager.instance = new TrackingManager();
                // The executor gets its analytics tracker and storage catalog before it becomes
                // the instance's tracker.
                TrackExecutor trackExecutor = new TrackExecutor();
                GoogleAnalyticsTracker googleAnalyticsTracker = new GoogleAnalyticsTracker();
                LocalStorageCatalog storageCatalog = new LocalStorageCatalog();
                trackExecutor.googleAnalyticsTracker = googleAnalyticsTracker;
                trackExecutor.storageCatalog = storageCatalog;
                TrackingManager.instance.tracker = trackExecutor;
            }
            return TrackingManager.instance;
        }
    }

    /**
     * Instantiates an eventPerformer and perform the action
     *
     * @param flox  module with all the general configuration
     * @param event the event to perform the event
     */
    public void performEvent(final Flox flox, final FloxEvent event) {
        performEvent(flox, event, null, null);
    }

    /**
     * Registers an eventPerformer to handle actions for every event with a specific type
     *
     * @param type           the eventPerformer type to be used when it's needed
     * @param performerClass class handling an specific kind of event
     */
    public void registerEventPerformer(final String type, final Class<? extends PerformerMarker> performerClass) {
        // An empty type is rejected. A null type throws on this call.
        if (type.isEmpty()) {
            throw new IllegalArgumentException("Event performer must have a type");
        }
        if (performers.containsKey(type)) {
            // Duplicates are not checked. The same class registered twice runs twice per event.
            performers.get(type).add(performerClass);
        } else {
            List<Class<? extends PerformerMarker>> eventPerformerList = new ArrayList<>();
            eventPerformerList.add(performerClass);
            performers.put(type, eventPerformerList);
        }
    }

    public void performEvent(final Flox flox, final FloxEvent event, final PerformerCallback callback) {
        performEvent(flox, event, callback, null);
    }

    public void performEvent(final Flox flox, final FloxEvent event, final NotificationContext notificationContext) {
        performEvent(flox, event, null, notificationContext);
    }

    /**
     * Gets an eventPerformer from the registration and executes the actions on the givn event
     *
     * @param flox  module with all the general configuration
     * @param event the event to perform the event
     * @param callback callback passed to the performers
     */
    public void performEvent(final Flox flox, final FloxEvent event, final PerformerCallback callback,
            final NotificationContext notificationContext) {

        // A null event is reported to crash tracking instead of thrown, and nothing else runs.
        if (event == null) {
            CrashTracker
                    .notifyException(new TrackableException("Cannot perform null event, check the status of the event you want to execute." + "Module: " + flox.getFloxModule()));
            return;
        }

        FloxTracking floxTracking = event.getTracking();
        // Tracks are sent before any performer runs, and even when the type has no performers.
        if (floxTracking != null && floxTracking.getTracks() != null) {
            TrackingManager floxTracker = getFloxTracker();
            Context currentContext = flox.getCurrentContext();
            List<FloxTrack> tracks = floxTracking.getTracks();
            FloxStorage storage = flox.getStorage();
            for (FloxTrack track : tracks) {
                floxTracker.tracker.track(track, currentContext, storage);
            }
        }

        String type = event.getType();

        // An empty or unregistered type is only logged. Any tracks have already been sent by then.
        if (!TextUtils.isEmpty(type) && performers.containsKey(type)) {
            // track para appMonitoring de eventos usados
            EventsAppMonitoringTracker eventsTracker = EventsAppMonitoringTracker.getInstance(flox.getCurrentContext());
            // The feature flag defaults to off, so event types are recorded only when it is
            // enabled.
            if (eventsTracker.configuration.isFlagEnabledInContext(eventsTracker.context,
                    "flox_android_is_tracking_events_appMonitoring_enabled", false)) {
                // The set keeps each event type once.
                eventsTracker.activeEvents.add(event.getType());
            }

            for (Class<? extends PerformerMarker> performer : performers.get(type)) {
                // A fresh performer instance is created for each event and each registered class.
                PerformerMarker p = instantiatePerformer(performer);

                if (p instanceof Performer) {
                    Performer eventPerformer = (Performer) p;
                    eventPerformer.perform(flox, event, callback);
                } else {
                    // Performers earlier in the list have already run when this throws.
                    throw new IllegalArgumentException("Only EventPerformers and NotificationEventPerformers allowed");
                }
            }
        } else {
            Logger2.error(this);
        }
    }

    /**
     * Creates the performer instance with empty constructor
     *
     * @param performerClass class to be called
     * @return the instance of the class
     */
    public PerformerMarker instantiatePerformer(final Class<? extends PerformerMarker> performerClass) {
        return (PerformerMarker) FloxInstantiator.newInstance(performerClass);
    }
}
