/*
 * Configures screen tracking for a Flox screen when the host is created. The constructor pulls the
 * analytics and Melidata behaviours out of the shared behaviour collection once. onCreate then
 * sets the crash-tracking context to the module and gives each behaviour it found a configurator
 * built from the trackable's module, tracks and container brick id.
 */
package com.quanerex.android.flox.engine.behaviours;

import android.os.Bundle;

import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.flox.engine.tracking.AnalyticsConfigurator;
import com.quanerex.android.flox.engine.tracking.MelidataConfigurator;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FloxTrackingBehaviour extends Behaviour {

    public final FloxTrackable floxTrackable;

    public final AnalyticsBehaviour analyticsBehaviour;
    public final MelidataBehaviour melidataBehaviour;

    public FloxTrackingBehaviour(BehaviourCollection behaviourCollection, FloxTrackable floxTrackable) {
        super();
        LandingUtils.checkParameterNotNull(behaviourCollection, "behaviourCollection");
        LandingUtils.checkParameterNotNull(floxTrackable, "floxTrackable");
        this.floxTrackable = floxTrackable;
        // Looked up only here, so these behaviours must already be in the collection. If either is
        // absent its field stays null and its configuration is skipped in onCreate.
        this.analyticsBehaviour = (AnalyticsBehaviour)
                behaviourCollection.findBehaviour(AnalyticsBehaviour.class);
        this.melidataBehaviour = (MelidataBehaviour)
                behaviourCollection.findBehaviour(MelidataBehaviour.class);
    }

    /**
     * Defines how the different tracking behaviours are initialized
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CrashTracker.setContext(floxTrackable.getModule());

        // Without a container brick id neither configurator is assigned, and the tracking
        // behaviours keep their existing values.
        final String containerBrickId = floxTrackable.getContainerBrickId();
        if (containerBrickId != null) {
            if (analyticsBehaviour != null) {
                analyticsBehaviour.screenTracker = new AnalyticsConfigurator(
                        floxTrackable.getModule(),
                        floxTrackable.getTracks(),
                        containerBrickId);
            }
        }

        final String brickId = floxTrackable.getContainerBrickId();
        if (brickId != null) {
            if (melidataBehaviour != null) {
                // Unlike the analytics configurator, this one also receives the trackable's
                // storage.
                melidataBehaviour.configuration = new MelidataConfigurator(
                        floxTrackable.getModule(),
                        floxTrackable.getTracks(),
                        brickId,
                        floxTrackable.getStorage());
            }
        }
    }

}
