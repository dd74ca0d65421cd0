/*
 * Reload listener for a scrollable container laid out in a LinearLayout. It empties the layout and
 * rebuilds it from the child bricks of the brick it was created with, ignoring the brick passed to
 * onReload. It calls the same two ScrollableContainerViewBuilder helpers as the append listener,
 * with the separator from the container's data, or null when there is no data. Once the weakly
 * held layout is collected, a reload does nothing.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.widget.LinearLayout;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.ScrollableContainerBrickData;
import com.quanerex.android.flox.engine.flox_models.Separator;

import java.lang.ref.WeakReference;
import java.util.List;

class ScrollableContainerBrickViewBuilder$ScrollableContainerReloadListener implements ReloadListener {
    private final WeakReference<LinearLayout> linearLayoutWeakReference;
    private final FloxBrick<ScrollableContainerBrickData> brick;
    private final Flox flox;

    public ScrollableContainerBrickViewBuilder$ScrollableContainerReloadListener(LinearLayout layout, FloxBrick brick, Flox flox) {
        this.linearLayoutWeakReference = new WeakReference<>(layout);
        this.brick = brick;
        this.flox = flox;
    }

    @Override
    public void onReload(FloxBrick brick) {
        LinearLayout layout = this.linearLayoutWeakReference.get();
        if (layout != null) {
            // Clearing first makes the rebuilt children replace the old ones rather than follow
            // them.
            layout.removeAllViews();
            List bricks = this.brick.getBricks();
            ScrollableContainerBrickData data = this.brick.getData();
            Separator separator = data == null ? null : data.getSeparator();
            ScrollableContainerViewBuilder.addDividerAfterLastChild(layout, this.brick, separator);
            ScrollableContainerViewBuilder.addBricksWithSeparators(this.flox, bricks, layout, separator);
        }

    }
}
