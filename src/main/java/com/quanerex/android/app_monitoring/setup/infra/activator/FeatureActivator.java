package com.quanerex.android.app_monitoring.setup.infra.activator;

import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;

/**
 * Sets up one monitoring SDK. The app monitoring start calls initialize first, then each enable
 * call whose feature flag is on, then complete; a subclass overrides the steps its SDK needs and
 * the others do nothing.
 */
public abstract class FeatureActivator {
    public final FeatureManager2 featureManager;

    public FeatureActivator(FeatureManager2 featureManager) {
        this.featureManager = featureManager;
    }

    public final void initialize() {
        initSdk();
    }

    public final void enableRum() {
        setupRum();
    }

    public final void enableLogs() {
        setupLogs();
    }

    public final void enableTraces() {
        setupTracing();
    }

    // configure() fills the SDK's configuration, which start() then hands to the SDK.
    public final void enableErrorTracking() {
        configure();
        start();
    }

    public final void enableTrackingData() {
        activate();
    }

    public final void complete() {
        runAfterInit();
    }

    public void initSdk() {
    }

    public void setupRum() {
    }

    public void setupLogs() {
    }

    public void setupTracing() {
    }

    public void configure() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void activate() {
    }

    public void runAfterInit() {
    }
}
