/*
 * Holds one shared ExperimentsManager behind a lazily created singleton and resolves experiment
 * variants through it. start must run before getVariant, because start creates the manager and
 * refreshes it. getVariant can also record the experiment on a TrackBuilder.
 */
package com.quanerex.android.melidata;

import android.content.Context;

import com.quanerex.android.melidata.experiments.Experiment;
import com.quanerex.android.melidata.experiments.ExperimentsManager;
import com.quanerex.android.melidata.experiments.Variant;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class MeliDataExperiments {

    public static final Object lock = new Object();
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile MeliDataExperiments instance = null;
    public ExperimentsManager experimentsManager;

    public static final MeliDataExperiments getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MeliDataExperiments();
                }
            }
        }
        return instance;
    }

    /**
     * Throws if start has not been called. When a builder is given, the experiment is added to it
     * along with the cache's last update date before the variant is returned.
     */
    public final Variant getVariant(TrackBuilder builder, String name) {
        LandingUtils.checkParameterNotNull(name, "name");
        ExperimentsManager experimentsManager = this.experimentsManager;
        if (experimentsManager == null) {
            LandingUtils.throwUninitialized("experimentsManager");
            throw null;
        }
        Experiment exp = experimentsManager.getExperiment(name);
        if (builder != null) {
            ExperimentsManager experimentsManager2 = this.experimentsManager;
            if (experimentsManager2 == null) {
                LandingUtils.throwUninitialized("experimentsManager");
                throw null;
            }
            builder.addExperiment(name, exp, experimentsManager2.experimentCache.lastUpdatedDate);
        }
        return exp.getVariant();
    }

    /**
     * The manager is created only once, with the first context given, but every call still
     * refreshes it.
     */
    public final void start(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        if (experimentsManager == null) {
            experimentsManager = new ExperimentsManager(context);
        }
        ExperimentsManager experimentsManager = this.experimentsManager;
        if (experimentsManager == null) {
            LandingUtils.throwUninitialized("experimentsManager");
            throw null;
        }
        experimentsManager.refresh();
    }
}
