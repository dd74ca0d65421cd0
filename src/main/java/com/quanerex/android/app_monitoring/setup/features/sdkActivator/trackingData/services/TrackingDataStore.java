/*
 * Holds process-wide static state for screen tracking: a ScreenTracker, a thread-safe deque of
 * visited screens that trackWebView appends to, and a set of two activity names to ignore.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.app_monitoring.core.services.trackingdata.IdentifiableScreen;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

public abstract class TrackingDataStore {
    public static final ScreenTracker cacheLock = new ScreenTracker();
    public static final ConcurrentLinkedDeque<IdentifiableScreen> trackingEntries = new ConcurrentLinkedDeque<>();
    public static final Set<String> ignoredActivities = a.N(new String[]{"WebkitPageActivity", "WebkitPageFragment"});
}
