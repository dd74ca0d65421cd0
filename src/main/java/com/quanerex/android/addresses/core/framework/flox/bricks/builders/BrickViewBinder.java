package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;

/**
 * Adds update, before-bind and bind hooks to BrickViewBuilder. onUpdate receives both the base and
 * the partial data.
 */
public interface BrickViewBinder extends BrickViewBuilder {

    /**
     * Interface constant. beginInitialState always returns 0.
     */
    int initialState = beginInitialState();

    static int beginInitialState() {
        return 0;
    }

    void onUpdate(Flox flox, View view, Object base, Object partial);

    void onBeforeBind(Flox flox, View view, Object data);

    void onBind(Flox flox, View view, Object data);
}
