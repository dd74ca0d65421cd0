/*
 * Fans every error-tracking call out to each tracker in the trackers list, in list order, passing
 * the same arguments unchanged. The list starts empty, so calls do nothing until trackers are
 * added to it. Arguments are null-checked once before the loop, except the breadcrumb, which is
 * passed on as is.
 */
package com.quanerex.android.app_monitoring.core.services.errortracking;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CompositeErrorTracking implements ErrorTracking {
    /**
     * Public and mutable: callers register trackers by adding to it, and a tracker added twice
     * receives each call twice.
     */
    public final List<ErrorTracking> trackers = new ArrayList<>();

    @Override
    public final void addGlobalAttribute(String group, String key, Object value) {
        LandingUtils.checkParameterNotNull(group, "group");
        LandingUtils.checkParameterNotNull(key, "key");
        // Here and in the loops below, a tracker that throws stops the loop, so the trackers after
        // it do not get the call.
        for (ErrorTracking errorTracking : this.trackers) {
            errorTracking.addGlobalAttribute(group, key, value);
        }
    }

    @Override
    public final void removeAllGlobalAttributes(String group) {
        LandingUtils.checkParameterNotNull(group, "group");
        for (ErrorTracking errorTracking : this.trackers) {
            errorTracking.removeAllGlobalAttributes(group);
        }
    }

    @Override
    public final void addBreadcrumb(Breadcrumb breadcrumb) {
        for (ErrorTracking errorTracking : this.trackers) {
            errorTracking.addBreadcrumb(breadcrumb);
        }
    }

    @Override
    public final void addCustomError(String message, Map<String, ? extends Object> attributes) {
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        for (ErrorTracking errorTracking : this.trackers) {
            errorTracking.addCustomError(message, attributes);
        }
    }

    @Override
    public final void recordError(Throwable error, Map<String, ? extends Object> attributes) {
        LandingUtils.checkParameterNotNull(error, "error");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        for (ErrorTracking errorTracking : this.trackers) {
            errorTracking.recordError(error, attributes);
        }
    }
}
