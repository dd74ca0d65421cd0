/*
 * Ends an item's add or remove animation. It resets the view's scale, reports the holder finished
 * to BarItemAnimator, drops the holder from the matching running set in ItemAnimationState and
 * then asks the animator whether all work is done.
 */
package com.tortadex.android.maps.filter.animatebar.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;
import com.tortadex.android.maps.filter.animatebar.animator.ItemAnimationState;


public final class RemoveItemClickListener extends AbstractClickListener<ItemAnimationState> {

    public final int mode;

    public RemoveItemClickListener(final RecyclerView.ViewHolder holder, final BarItemAnimator adapter, final ItemAnimationState data, final int mode) {
        // Cancel mode 0 is fixed, so a cancelled animation also has its scale reset.
        super(holder, adapter, data, 0);
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(final View view) {
        BarItemAnimator.resetScale(view);

        ((BarItemAnimator) adapter).dispatchAnimationFinished(holder);

        // Mode 0 clears the holder from addAnimations. Any other value clears it from
        // removeAnimations.
        switch (mode) {
            case 0:
                data.addAnimations.remove(holder);
                break;
            default:
                data.removeAnimations.remove(holder);
                break;
        }

        ((BarItemAnimator) adapter).dispatchIfIdle();
    }

    @Override
    public final void onAnimationStart(final View view) {
        // Nothing to do when the animation starts.
    }
}
