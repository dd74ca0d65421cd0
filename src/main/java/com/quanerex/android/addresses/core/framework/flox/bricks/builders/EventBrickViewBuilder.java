/*
 * Registers the "addresses_event" key with EventBrickData while producing no view. Both create
 * methods return null after checking the Flox, and bindView only checks its three arguments.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.EventBrickData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(dataType = EventBrickData.class, keys = {"addresses_event"})
public final class EventBrickViewBuilder implements BrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return null;
    }

    @Override
    public final View createView(Flox flox, FloxBrick floxBrick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return null;
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        // Nothing is bound, and a null view throws from the check above, so the null that the
        // create methods return cannot be passed back in here.
        LandingUtils.checkParameterNotNull(floxBrick, "brick");
    }
}
