/*
 * Finishes the incoming side of a change animation. When the new view's slide and fade-in ends,
 * the listener detaches itself from the animator and puts the view back at full alpha and zero
 * translation. It then reports the new holder finished to BarItemAnimator, removes that holder
 * from the running change set in ItemAnimationState and asks the animator to dispatch if nothing
 * else is running.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;


public final class ChangeNewHolderListener extends ViewPropertyAnimatorListenerAdapter {

    public final int mode;
    public final SimpleItemAnimator adapter;
    public final ViewPropertyAnimatorCompat animator;
    /**
     * This is the new holder's view. onAnimationEnd resets this stored view rather than the view
     * passed to the callback.
     */
    public final View itemView;
    public final Object data;
    public final Object changeInfo;

    public ChangeNewHolderListener(final Object changeInfo, final SimpleItemAnimator adapter,
        final ViewPropertyAnimatorCompat animator, final View itemView, final Object data, final int mode) {

        this.mode = mode;
        this.changeInfo = changeInfo;
        this.adapter = adapter;
        this.animator = animator;
        this.itemView = itemView;
        this.data = data;
    }

    @Override
    public final void onAnimationEnd(final View view) {
        // Clearing the listener keeps it from being called for later animations run through this
        // animator.
        animator.setListener(null);
        itemView.setAlpha(1);
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);

        // Both branches run the same three steps, so the mode does not change the result.
        switch (mode) {
            case 0:
                ((BarItemAnimator) adapter).dispatchAnimationFinished(((ChangeInfo) changeInfo).newHolder);
                ((ItemAnimationState) data).changeAnimations.remove(((ChangeInfo) changeInfo).newHolder);
                ((BarItemAnimator) adapter).dispatchIfIdle();
                return;
            default:
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter)
                        .dispatchAnimationFinished(((ChangeInfo) changeInfo).newHolder);
                ((ItemAnimationState) data).changeAnimations
                        .remove(((ChangeInfo) changeInfo).newHolder);
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter).dispatchIfIdle();
                return;
        }
    }

    @Override
    public final void onAnimationStart(final View view) {
        // Nothing to do when the animation starts.
    }
}
