/*
 * Base for activators that hold a shared monitoring core and a feature manager. Every service
 * getter returns null here, so a subclass that provides a service must override the matching
 * getter, and callers must handle null for any service that is not overridden.
 */
package com.quanerex.android.app_monitoring.setup.infra.activator;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.core.services.logs.Log;
import com.quanerex.android.app_monitoring.core.services.rum.Rum;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.app_monitoring.core.services.tracer.Tracer;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;

public abstract class ActivatorBase {
    public final k monitoringCore;
    public final FeatureManager2 featureManager;

    public ActivatorBase(FeatureManager2 featureManager) {
        // The core is read from the static field of k when the constructor runs, not passed in, so
        // all activators share the value present at that moment.
        k monitoringCoreInstance = k.i;
        this.monitoringCore = monitoringCoreInstance;
        this.featureManager = featureManager;
    }

    public Rum getRum() {
        return null;
    }

    public Tracer getTracer() {
        return null;
    }

    public Log getLogs() {
        return null;
    }

    public ErrorTracking getErrorTracking() {
        return null;
    }

    public TrackingDataSource getTrackingData() { return null; };
}
