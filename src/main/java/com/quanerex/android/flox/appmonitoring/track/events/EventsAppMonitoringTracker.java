package com.quanerex.android.flox.appmonitoring.track.events;

import android.content.Context;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.flox.appmonitoring.sender.FloxAppMonitoringSender;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.util.LinkedHashSet;

/**
 * Singleton tracker for the events flow
 */
public final class EventsAppMonitoringTracker implements EventTracker {
    public static final Companion companion = new Companion();

    // this should be a sigleton
    public static volatile EventsAppMonitoringTracker instance;

    // flag to se if tracker is enable
    public final FeatureFlags configuration;

    public final Context context;
    public final FloxAppMonitoringSender sender;

    // event types used on the flow
    public final LinkedHashSet<String> activeEvents;

    public EventsAppMonitoringTracker(final Context context, final FloxAppMonitoringSender sender) {
        this.context = context;
        this.configuration = FeatureFlags.instance;
        this.sender = sender;
        // Insertion-ordered set: each event type is kept once, in the order it was first seen.
        activeEvents = new LinkedHashSet<>();
    }

    /**
     * Singleton builder
     * @param context asking for it
     */
    public static EventsAppMonitoringTracker getInstance(Context context) {
        // Every caller gets the same instance, built with the context of whichever call created
        // it.
        return EventsAppMonitoringTracker.companion.getInstance(context);
    }

    /**
     * Singleton companion object
     */
    public static final class Companion {

        /**
         * Main getter of singleton
         * @param context asking for it
         */
        public EventsAppMonitoringTracker getInstance(Context context) {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second read inside the lock stops two threads from both creating one.
            EventsAppMonitoringTracker i = EventsAppMonitoringTracker.instance;
            if (i == null) {
                synchronized (this) {
                    i = EventsAppMonitoringTracker.instance;
                    if (i == null) {
                        // The context given here is kept for the tracker's lifetime. Contexts
                        // passed on later calls are ignored.
                        i = new EventsAppMonitoringTracker(context, new FloxAppMonitoringSender(k.i));
                        EventsAppMonitoringTracker.instance = i;
                    }
                }
            }
            return i;
        }
    }
}
