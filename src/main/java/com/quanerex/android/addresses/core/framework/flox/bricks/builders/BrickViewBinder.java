/*
 * Declares a typed contract for binding brick views, where V is the view type and T is the brick's
 * data type. Each default hook (bindView, onUpdate, onBeforeBind and onBind) holds no logic of its
 * own and passes its arguments straight to a static helper.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;

public interface BrickViewBinder<V extends View, T> extends BrickViewBuilder<V> {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant. It is
     * computed once, as 0, when the interface is initialized.
     */
    int initialState = beginInitialState();

    static int beginInitialState() {
        return 0;
    }

    @Override
    default void bindView(Flox flox, V view, FloxBrick brick) {
        com.datadog.android.log.internal.logger.b.b(this, flox, view, brick);
    }

    default void onUpdate(Flox flox, V view, T base, T partial) {
        com.datadog.android.log.internal.logger.b.v(this, flox, view, base);
    }

    default void onBeforeBind(Flox flox, V view, T data) {
        com.datadog.android.log.internal.logger.b.c(this, flox, view, data);
    }

    default void onBind(Flox flox, V view, T data) {
        com.datadog.android.log.internal.logger.b.w(flox, view, data);
    }
}
