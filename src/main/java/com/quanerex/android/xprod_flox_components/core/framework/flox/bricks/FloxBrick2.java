package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;

/**
 * Adds per-view lifecycle callbacks to ViewBuilder. Brick and data arrive as Object, so type
 * checks fall to each implementation.
 */
public interface FloxBrick2 extends BrickViewBuilder {
    void bind(Flox flox, View view, Object brick, Object data);

    void onPrepare(Flox flox, View view, Object brick);

    void onRelease(Flox flox, View view, Object brick);
}
