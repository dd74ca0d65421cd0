/*
 * Holds three lazily created feature enablers, for configuring, service registration and internal
 * sampling. Each is built from its own flag source on first access and reused afterwards.
 * FeatureManager2 reads them to decide whether a feature is set up or registered.
 */
package com.quanerex.android.app_monitoring.setup.features.featureManager;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FeatureFlagMap {
    public final Lazy featureEnablerShouldConfigurer$delegate;
    public final Lazy featureEnablerShouldRegisterService$delegate;
    public final Lazy featureEnablerIsInternallySampled$delegate;

    /**
     * Only the provider objects are made here; no enabler exists until a delegate's getValue is
     * first called.
     */
    public FeatureFlagMap(AppMonitoringFlags shouldConfigure, AppMonitoringFlags shouldRegisterService, AppMonitoringFlags internalSampling) {
        this.featureEnablerShouldConfigurer$delegate = LazyKt.lazy(new ShouldConfigurerFeatureEnablerProvider(shouldConfigure));
        this.featureEnablerShouldRegisterService$delegate = LazyKt.lazy(new ShouldRegisterServiceFeatureEnablerProvider(shouldRegisterService));
        this.featureEnablerIsInternallySampled$delegate = LazyKt.lazy(new InternallySampledFeatureEnablerProvider(internalSampling));
    }

    /**
     * Only the configure enabler has a typed getter; the other two are read through their public
     * fields with a cast.
     */
    public final FeatureEnabler getShouldConfigurer() {
        return (FeatureEnabler) featureEnablerShouldConfigurer$delegate.getValue();
    }
}
