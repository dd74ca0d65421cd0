/*
 * Renders an overlay brick, keyed as addresses_overlay with StyleData. The overlay is a plain View
 * with a translucent white background that fills its parent. createView ignores the brick and
 * delegates to createContainerView, and each binding hook casts the data to StyleData and forwards
 * it to the static helpers.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;
import android.widget.LinearLayout;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(
    dataType = StyleData.class,
    keys = {"addresses_overlay"}
)
public final class OverlayBrickViewBuilder implements BrickViewBuilder, BrickViewBinder {

    @Override
    public final void onUpdate(Flox flox, View view, Object base, Object partial) {
        // Only the base data is passed on here, cast to StyleData, and the partial data goes no
        // further.
        com.datadog.android.log.internal.logger.b.v(this, flox, view, (StyleData) base);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        com.datadog.android.log.internal.logger.b.c(this, flox, view, (StyleData) data);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        com.datadog.android.log.internal.logger.b.w(flox, view, (StyleData) data);
    }

    @Override
    public View createView(Flox flox, FloxBrick brick) {
        // The brick plays no part in creation, so every overlay is built the same way.
        return createContainerView(flox);
    }

    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        View overlayView = new View(flox.getCurrentContext());
        overlayView.setBackgroundResource(R.color.addresses_translucent_white);
        // A clickable view consumes touch events, so taps on the overlay do not reach the views
        // beneath it.
        overlayView.setClickable(true);
        // Uses match-parent LinearLayout params in both directions so the overlay covers the whole
        // parent area.
        overlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return overlayView;
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        com.datadog.android.log.internal.logger.b.b(this, flox, view, brick);
    }
}
