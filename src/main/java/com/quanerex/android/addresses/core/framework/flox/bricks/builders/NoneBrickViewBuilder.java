/*
 * Handles the addresses_none key with BodyData by rendering nothing: both create methods return
 * null after checking Flox, and bindView only checks its arguments.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.BodyData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(
    dataType = BodyData.class,
    keys = {"addresses_none"}
)
public final class NoneBrickViewBuilder implements BrickViewBuilder {

    @Override
    public View createView(Flox flox, FloxBrick brick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        // The null return is the whole output of this builder, so no view is created for such a
        // brick.
        return null;
    }

    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return null;
    }

    @Override
    public void bindView(Flox flox, View view, FloxBrick brick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        // bindView performs only these three null checks and binds nothing, since the builder
        // never produces a view with content.
        LandingUtils.checkParameterNotNull(brick, "brick");
    }
}
