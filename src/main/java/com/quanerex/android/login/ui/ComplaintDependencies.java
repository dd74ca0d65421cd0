/*
 * Bundles what the complaint list needs: the complaint tracker passed in, and an image loader that
 * each instance creates for itself.
 */
package com.quanerex.android.login.ui;

import com.quanerex.android.login.odr.OnDemandImageLoader;
import com.quanerex.android.login.tracker.ComplaintTracker;

public final class ComplaintDependencies {
    public final ComplaintTracker complaintTracker;
    public final OnDemandImageLoader imageLoader = new OnDemandImageLoader();
    public ComplaintDependencies(final ComplaintTracker complaintTracker) {
        this.complaintTracker = complaintTracker;
    }
}
