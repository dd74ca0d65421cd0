/*
 * Reload callback that, on each reload, redraws a fixed brick inside a FloxBehaviour's container
 * and then refreshes that behaviour's header. Both objects are captured when the listener is
 * built.
 */
package com.quanerex.android.flox.engine;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.ReloadListener;

import java.io.Serializable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class BehaviourReloadListener implements ReloadListener, Serializable {
    public final FloxBehaviour behaviour;
    public final FloxBrick brick;

    @Override // com.quanerex.android.flox.engine.view_builders.ReloadListener
    public final void onReload(FloxBrick it) {
        FloxBehaviour floxBehaviour = this.behaviour;
        FloxBrick floxBrick = this.brick;
        LandingUtils.checkParameterNotNull(floxBehaviour, "this$0");
        LandingUtils.checkParameterNotNull(floxBrick, "$it");
        // The brick shown is the one captured at construction, and the argument is not read. The
        // header is refreshed only after the brick has been placed.
        floxBehaviour.showBrickInContainer(floxBehaviour.getActivity(), floxBrick);
        floxBehaviour.refreshHeader();
    }

    public BehaviourReloadListener(FloxBehaviour floxBehaviour, FloxBrick floxBrick) {
        this.behaviour = floxBehaviour;
        this.brick = floxBrick;
    }
}
