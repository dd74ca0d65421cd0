/*
 * Builds no views at all: both create methods return null and bindView leaves the view as it is.
 * Each call still passes its arguments through LandingUtils.checkParameterNotNull first.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NullViewBuilder implements BrickViewBuilder {

    @Override
    public View createView(final Flox flox, final FloxBrick brick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return null;
    }

    @Override
    public View createContainerView(final Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        return null;
    }

    @Override
    public void bindView(final Flox flox, final View view, final FloxBrick brick) {
        // bindView checks all three arguments, while the create methods check only flox and accept
        // a null brick.
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(brick, "brick");
    }
}
