/*
 * Answers each of the three builder calls by logging this builder as an error through Logger2, and
 * yields no view: both create methods return null and bindView leaves the view unchanged.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

public final class LoggingViewBuilder implements BrickViewBuilder {
    public final String name;

    public LoggingViewBuilder(final String name) {
        this.name = name;
    }

    @Override
    public View createView(final Flox flox, final FloxBrick brick) {
        // The builder itself, not the brick, is what gets logged.
        Logger2.error(this);
        return null;
    }

    @Override
    public View createContainerView(final Flox flox) {
        Logger2.error(this);
        return null;
    }

    @Override
    public void bindView(final Flox flox, final View view, final FloxBrick brick) {
        Logger2.error(this);
    }
}
