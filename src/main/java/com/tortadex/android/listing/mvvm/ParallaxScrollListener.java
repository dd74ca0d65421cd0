/*
 * Moves a view vertically in step with a RecyclerView's scroll position, holding the view either
 * through a WeakReference or directly, depending on mode. Each scroll sets the view's y to baseY
 * minus the list's total vertical scroll offset, so the view follows the absolute position of the
 * content instead of adding up dy values.
 */
package com.tortadex.android.listing.mvvm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ParallaxScrollListener extends RecyclerView.OnScrollListener {

    public final int mode;
    public final Object target;
    public final float baseY;

    // mode 0: target is a WeakReference to the view; otherwise the view itself
    public ParallaxScrollListener(Object target, float baseY, int mode) {
        this.mode = mode;
        this.target = target;
        this.baseY = baseY;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0:
                LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                Reference<View> reference = (WeakReference<View>)this.target;
                View view = reference != null ? reference.get() : null;
                // A null target or a cleared weak reference skips the move, so a collected view is
                // never touched; with a baseY of 200 and an offset of 50, the view lands at y 150.
                if (view != null) {
                    view.setY(this.baseY - (float) recyclerView.computeVerticalScrollOffset());
                }
                break;
            default:
                LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                View view2 = (View) this.target;
                view2.setY(this.baseY - (float) recyclerView.computeVerticalScrollOffset());
        }
    }
}
