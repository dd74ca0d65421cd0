package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData;

import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services.TrackingDataServiceImpl;
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager;
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorBase;

/**
 * [Activator] for tracking data.
 *
 * @property [featureManager] the [FeatureManager] that will manage this feature.
 */
public final class TrackingDataActivator extends ActivatorBase {

    /**
     * Attribute values handler.
     */
    public final AttributesValues attributesValues;

    /**
     * Session manager.
     */
    public final FrontendSessionManager sessionManager;

    /**
     * Instantiates a new [TrackingDataActivator].
     *
     * @param featureManager the [FeatureManager] that will manage this feature.
     */
    public TrackingDataActivator(
            FeatureManager2 featureManager,
            AttributesValues attributesValues,
            FrontendSessionManager frontendSessionManager) {

        // The feature manager goes to ActivatorBase. The other two dependencies are kept only to
        // build the tracking data source.
        super(featureManager);
        this.attributesValues = attributesValues;
        this.sessionManager = frontendSessionManager;
    }

    @Override // com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorBase
    public final TrackingDataSource getTrackingData() {
        // Each call builds a new service around the same attribute values and session manager, so
        // callers never share one instance.
        return new TrackingDataServiceImpl(this.attributesValues, this.sessionManager);
    }
}
