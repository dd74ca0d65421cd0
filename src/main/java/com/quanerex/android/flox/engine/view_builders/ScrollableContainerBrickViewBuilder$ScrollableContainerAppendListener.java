/*
 * Append listener for a scrollable container laid out in a LinearLayout. When new bricks arrive,
 * it passes the layout, the container brick and its separator first to addDividerAfterLastChild,
 * then the new bricks to addBricksWithSeparators, so the new items follow the existing children.
 * The layout is held weakly, and appends are ignored once it has been collected.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.widget.LinearLayout;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.ScrollableContainerBrickData;
import com.quanerex.android.flox.engine.flox_models.Separator;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * An append listener for scrolling containers.
 */
class ScrollableContainerBrickViewBuilder$ScrollableContainerAppendListener implements AppendListener {

    private final WeakReference<LinearLayout> linearLayoutWeakReference;

    private final FloxBrick<ScrollableContainerBrickData> brick;

    private final Flox flox;

    public ScrollableContainerBrickViewBuilder$ScrollableContainerAppendListener(LinearLayout layout, FloxBrick brick, Flox flox) {
        linearLayoutWeakReference = new WeakReference<>(layout);
        this.brick = brick;
        this.flox = flox;
    }

    @Override
    public void onAppend(List<FloxBrick> bricks) {
        LinearLayout layout = this.linearLayoutWeakReference.get();
        if (layout != null) {
            ScrollableContainerBrickData data = this.brick.getData();
            // A brick with no data gives a null separator, which is passed on to both helpers
            // unchanged.
            Separator separator = data == null ? null : data.getSeparator();
            ScrollableContainerViewBuilder.addDividerAfterLastChild(layout, this.brick, separator);
            ScrollableContainerViewBuilder.addBricksWithSeparators(this.flox, bricks, layout, separator);
        }
    }
}
