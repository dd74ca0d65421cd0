/*
 * Keeps a single overlay view inside a FrameLayout in step with an observed FloxBrick. A null
 * brick removes the view tagged overlay_id; a non-null brick is built through Flox and swapped in
 * under that tag, on top of the other children.
 */
package com.quanerex.android.flox.engine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

public final class FloxOverlayBrickObserver implements Observer {

    public final BrickViewFactory factory;

    public final View view;

    public final Flox flox;

    public FloxOverlayBrickObserver(final BrickViewFactory factory, final View view,
        final Flox flox) {
        this.factory = factory;
        this.view = view;
        this.flox = flox;
    }

    @Override
    public void onChanged(final Object o) {
        FloxBrick floxBrick = (FloxBrick) o;
        if (floxBrick == null && view instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) view;
            layout.removeView(layout.findViewWithTag("overlay_id"));
            return;
        }
        // Views that are not FrameLayouts are left untouched.
        if (view instanceof FrameLayout) {
            View brickView = flox.buildBrick(floxBrick);
            if (brickView != null) {
                // Replace any previous overlay with the new brick view.
                FrameLayout layout = (FrameLayout) view;
                layout.removeView(layout.findViewWithTag("overlay_id"));
                brickView.setTag("overlay_id");
                // NestedScrollView accepts only one child, so the new view is added only when the
                // scroll view is empty.
                if (view instanceof NestedScrollView) {
                    if (((NestedScrollView) view).getChildCount() == 0) {
                        ((FrameLayout) view).addView(brickView, 0);
                    }
                } else {
                    ((FrameLayout) view).addView(brickView, 0);
                }
                // Added at index 0 the overlay would draw first; bringToFront moves it to the end
                // so it draws above its siblings.
                brickView.bringToFront();
            }
        }
    }
}
