/*
 * Experiments manager that returns the entry in forcedExperiments when one exists for the name,
 * skipping the staleness check and refresh. Otherwise it defers to the normal lookup.
 */
package com.quanerex.android.melidata.experiments;

import android.content.Context;

import java.util.HashMap;

public class ExperimentsForceManagerFacade extends ExperimentsManager {

    public final HashMap forcedExperiments = new HashMap();

    public ExperimentsForceManagerFacade(final Context context) {
        super(context);
    }

    @Override
    public final Experiment getExperiment(final String name) {
        final Experiment forcedExperiment = (Experiment) this.forcedExperiments.get(name);
        return forcedExperiment == null ? super.getExperiment(name) : forcedExperiment;
    }
}
