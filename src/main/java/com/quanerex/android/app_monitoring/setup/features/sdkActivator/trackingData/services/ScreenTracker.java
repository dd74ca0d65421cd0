package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services;

import com.quanerex.android.app_monitoring.core.services.trackingdata.IdentifiableScreen;
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.ModuleTrackingManager;

/**
 * Records the native screens that the tracking callbacks report into TrackingDataStore's history,
 * named by simple class name and module. The web screens record themselves.
 */
public final class ScreenTracker {
    public static final int MAX_ENTRIES = 20;

    public void setCurrentScreen(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        if (TrackingDataStore.ignoredActivities.contains(name)) {
            return;
        }
        IdentifiableScreen screen = new IdentifiableScreen(name, ModuleTrackingManager.resolveInitiative(className).initiativeName);
        // A screen resumed again right after itself is not repeated.
        if (screen.equals(TrackingDataStore.trackingEntries.peekLast())) {
            return;
        }
        trimHistory();
        TrackingDataStore.trackingEntries.add(screen);
    }

    public void onScreenShown(String className) {
        setCurrentScreen(className);
    }

    /** Drops the oldest entries so that one more fits within MAX_ENTRIES. */
    public void trimHistory() {
        while (TrackingDataStore.trackingEntries.size() >= MAX_ENTRIES) {
            TrackingDataStore.trackingEntries.pollFirst();
        }
    }
}
