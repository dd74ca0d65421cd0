/*
 * Holds the ExperimentsManager that FeatureFlagsManager calls when it refreshes flags; the field
 * is public and can be reassigned.
 */
package com.quanerex.android.melidata.featureflags;

import com.quanerex.android.melidata.experiments.ExperimentsManager;

public final class FeatureFlagsConfig {
    public ExperimentsManager experimentsManager;

    public FeatureFlagsConfig(ExperimentsManager experimentsManager) {
        this.experimentsManager = experimentsManager;
    }
}
