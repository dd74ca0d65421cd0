/*
 * Keeps one process-wide FeatureFlagsManager with a concurrent flag map and a config. The config
 * must be assigned before refresh, which passes the work to the config's ExperimentsManager.
 */
package com.quanerex.android.melidata.featureflags;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureFlagsManager {
    public static volatile FeatureFlagsManager instance;
    public static final Object lock = new Object();
    public FeatureFlagsConfig config;
    public ConcurrentHashMap flags;

    /**
     * The shared manager, created on first use.
     */
    public static FeatureFlagsManager getInstance() {
        // Reading the volatile field first skips the lock once the instance exists. Reading it
        // again inside the lock stops two threads that both saw null from each building a manager.
        FeatureFlagsManager current = instance;
        if (current == null) {
            synchronized (lock) {
                current = instance;
                if (current == null) {
                    current = new FeatureFlagsManager();
                    instance = current;
                }
            }
        }
        return current;
    }

    public FeatureFlagsManager() {
        this.flags = new ConcurrentHashMap();
    }

    public final void refresh() {
        FeatureFlagsConfig featureFlagsConfig = this.config;
        // If no config has been assigned, the method reports the manager as uninitialized instead
        // of refreshing.
        if (featureFlagsConfig != null) {
            com.quanerex.android.melidata.experiments.ExperimentsManager experimentsManager = featureFlagsConfig.experimentsManager;
            experimentsManager.refresh();
            return;
        }
        LandingUtils.throwUninitialized("featureFlagsManager");
        throw null;

    }

}
