package com.quanerex.android.melidata.featureflags;

import com.facebook.appevents.ml.i;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import j$.util.concurrent.ConcurrentHashMap;

public final class FeatureFlagsManager {
    /**
     * Volatile, so other threads see the instance once it is published.
     */
    public static volatile FeatureFlagsManager instance;
    public static final i lock = new i();
    public FeatureFlagsConfig config;
    public ConcurrentHashMap flags;

    public FeatureFlagsManager() {
        this.flags = new ConcurrentHashMap();
    }

    /**
     * Delegates to the configured experiments manager. Without a config, it reports
     * featureFlagsManager as uninitialized instead of refreshing.
     */
    public final void refresh() {
        FeatureFlagsConfig featureFlagsConfig = this.config;
        if (featureFlagsConfig != null) {
            com.quanerex.android.melidata.experiments.ExperimentsManager experimentsManager = featureFlagsConfig.experimentsManager;
            experimentsManager.refresh();
            return;
        }
        LandingUtils.throwUninitialized("featureFlagsManager");
        throw null;

    }

}
