package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;

/**
 * Adds per-view lifecycle callbacks to ViewBuilder: bind prepares the view (onPrepare) and applies
 * the data to it (onRelease); the brick's later updates are bound the same way.
 */
public interface FloxBrick2<V extends View, D> extends BrickViewBuilder<V> {
    void bind(Flox flox, V view, D brick, D data);

    void onPrepare(Flox flox, V view, D brick);

    void onRelease(Flox flox, V view, D brick);

    default void updateFromBrick(Flox flox, V view, FloxBrick brick) {
        com.facebook.appevents.integrity.a.c(this, flox, view, brick);
    }

    @Override
    default void bindView(Flox flox, V view, FloxBrick brick) {
        updateFromBrick(flox, view, brick);
    }
}
