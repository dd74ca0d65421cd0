/*
 * Finishes the outgoing side of a change animation. When the old view's slide and fade-out ends,
 * the listener detaches itself from the animator and restores alpha 1 and zero translation on the
 * view. It then reports the old holder finished to BarItemAnimator, removes that holder from the
 * running change set and asks the animator to dispatch if idle.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;


public final class ChangeOldHolderListener extends ViewPropertyAnimatorListenerAdapter {

    public final int mode;
    public final SimpleItemAnimator adapter;
    public final ViewPropertyAnimatorCompat animator;
    public final Object data;
    public final Object changeInfo;

    public ChangeOldHolderListener(final Object changeInfo, final SimpleItemAnimator adapter,
        final ViewPropertyAnimatorCompat animator, final Object data, final int mode) {

        this.mode = mode;
        this.changeInfo = changeInfo;
        this.adapter = adapter;
        this.animator = animator;
        this.data = data;
    }

    @Override
    public final void onAnimationEnd(final View view) {
        // Alpha is set back to 1 even though the animation faded it to 0. A later use of this view
        // therefore starts from a visible, unshifted state.
        animator.setListener(null);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);

        // Whatever the mode, the same three steps run in this order: report the holder finished,
        // drop it from changeAnimations, then check for idle.
        switch (mode) {
            case 0:
                ((BarItemAnimator) adapter).dispatchAnimationFinished(((ChangeInfo) changeInfo).oldHolder);
                ((ItemAnimationState) data).changeAnimations.remove(((ChangeInfo) changeInfo).oldHolder);
                ((BarItemAnimator) adapter).dispatchIfIdle();
                return;
            default:
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter)
                        .dispatchAnimationFinished(((ChangeInfo) changeInfo).oldHolder);
                ((ItemAnimationState) data).changeAnimations
                        .remove(((ChangeInfo) changeInfo).oldHolder);
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter).dispatchIfIdle();
                return;
        }
    }

    @Override
    public final void onAnimationStart(final View view) {
        // Nothing to do when the animation starts.
    }
}
