/*
 * Creates AddressesContainer views for bricks of type "addresses_container", which carry no typed
 * data, and binds their children through the base builder. Before that, the brick gets a
 * ContainerAppendListener holding this builder, the Flox and the brick itself.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesContainer;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(dataType = Object.class, keys = {"addresses_container"})
public final class ContainerBrickViewBuilder extends BaseBrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        return new AddressesContainer(currentContext);
    }

    @Override
    public final void bindChildren(Flox flox, ViewGroup viewGroup, FloxBrick floxBrick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(viewGroup, "view");
        LandingUtils.checkParameterNotNull(floxBrick, "brick");
        // Set before super.bindChildren so the listener is already on the brick when the base
        // binding runs.
        floxBrick.setAppendListener(new ContainerAppendListener(this, flox, floxBrick));
        super.bindChildren(flox, viewGroup, floxBrick);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        // bindView adds nothing of its own; the view must be a ViewGroup or the cast fails.
        bindChildren(flox, (ViewGroup) view, floxBrick);
    }
}
