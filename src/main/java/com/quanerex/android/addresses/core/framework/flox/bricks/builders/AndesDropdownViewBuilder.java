/*
 * Supplies the view for bricks of type "xprodfe_dropdown", whose data is AndesDropdownData, as
 * declared by the FloxDataKeysArg annotation. Each view it makes is a new AndesDropdownFloxWrapper
 * built from the Flox's current context, and both creation entry points return that same kind of
 * view. bindView, onBeforeBind and onUpdate pass straight to static helpers in b. onBind checks
 * its arguments, calls b.w and then lets the wrapper bind itself to the data.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AndesDropdownFloxWrapper;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(dataType = AndesDropdownData.class, keys = {"xprodfe_dropdown"})
public final class AndesDropdownViewBuilder implements BrickViewBuilder, BrickViewBinder {
    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        // The context must be non-null or the check above throws; the null second argument and 0
        // are passed to the wrapper as they are.
        return new AndesDropdownFloxWrapper(currentContext, null, 0);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        com.datadog.android.log.internal.logger.b.b(this, flox, (AndesDropdownFloxWrapper) view, floxBrick);
    }

    @Override
    public final View createView(Flox flox, FloxBrick floxBrick) {
        // The brick is not used here; its data reaches the view only through the bind methods.
        return createContainerView(flox);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        com.datadog.android.log.internal.logger.b.c(this, flox, (AndesDropdownFloxWrapper) view, (AndesDropdownData) data);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        AndesDropdownFloxWrapper andesDropdownFloxWrapper = (AndesDropdownFloxWrapper) view;
        AndesDropdownData andesDropdownData = (AndesDropdownData) data;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(andesDropdownFloxWrapper, "view");
        LandingUtils.checkParameterNotNull(andesDropdownData, "data");
        com.datadog.android.log.internal.logger.b.w(flox, andesDropdownFloxWrapper, andesDropdownData);
        // b.w runs first and the wrapper's own bind second, in that order on every bind.
        andesDropdownFloxWrapper.bind(flox, andesDropdownData);
    }

    @Override
    public final void onUpdate(Flox flox, View view, Object data, Object otherData) {
        AndesDropdownFloxWrapper andesDropdownFloxWrapper = (AndesDropdownFloxWrapper) view;
        AndesDropdownData andesDropdownData = (AndesDropdownData) data;
        // Only the first data object is cast and forwarded to b.v.
        com.datadog.android.log.internal.logger.b.v(this, flox, andesDropdownFloxWrapper, andesDropdownData);
    }
}
