/*
 * Builds no view at all: both creation methods return null and binding does nothing, so a brick
 * handled by this builder adds nothing to the screen.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

public final class EmptyBrickViewBuilder implements BrickViewBuilder {

    @Override
    public View createView(Flox flox, FloxBrick brick) {
        return null;
    }

    @Override
    public View createContainerView(Flox flox) {
        return null;
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        // do nothing
    }

}
