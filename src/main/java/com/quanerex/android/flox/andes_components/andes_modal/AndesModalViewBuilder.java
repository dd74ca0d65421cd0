/*
 * Builds the view for a modal brick: createView defers to createContainerView, which inflates the
 * collapsable layout from the Flox's activity. bindView only checks its three arguments and hands
 * the brick's data to CameraOptionsHelper.requireNull, binding nothing onto the view.
 */
package com.quanerex.android.flox.andes_components.andes_modal;

import android.view.LayoutInflater;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.flox.andes_components.andes_modal.utils.AndesModalContainer;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class AndesModalViewBuilder implements BrickViewBuilder {

    @Override
    public final View createView(Flox flox, FloxBrick data) {
        return createContainerView(flox);
    }

    @Override
    public final void bindView(final Flox flox, final View view, final FloxBrick data) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(data, "brick");

        CameraOptionsHelper.requireNull(data.getData());
    }

    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        new AndesModalContainer(flox.getSafeActivity());
        // Inflated with a null root, so the view is not attached to any parent here and is
        // returned detached for the caller to place.
        return LayoutInflater.from(flox.getSafeActivity()).inflate(R.layout.flox_activity_collapsable, null);
    }
}
