/*
 * Listens to the slide of one moved item back to its laid-out position. On cancel it snaps any
 * axis that was moving to translation 0. On end it detaches itself, reports the holder finished to
 * BarItemAnimator, removes the holder from the running move set in ItemAnimationState and asks the
 * animator to dispatch if idle.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;


public final class MoveAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    public final int mode;
    public final SimpleItemAnimator adapter;
    /**
     * PendingAnimationsRunnable fills fromX and fromY with the move deltas, toX minus fromX and
     * toY minus fromY.
     */
    public final int fromX;
    public final int fromY;
    public final ViewPropertyAnimatorCompat animator;
    public final Object moveInfo;
    public final Object data;

    public MoveAnimationListener(final Object moveInfo, final SimpleItemAnimator adapter, final int fromX,
        final int fromY, final ViewPropertyAnimatorCompat animator, final Object data, final int mode) {

        this.mode = mode;
        this.moveInfo = moveInfo;
        this.adapter = adapter;
        this.fromX = fromX;
        this.fromY = fromY;
        this.animator = animator;
        this.data = data;
    }

    @Override
    public final void onAnimationCancel(final View view) {
        // Only an axis with a nonzero delta is reset. For a move from x 10 to 40, deltaX is 30, so
        // translationX is set to 0, while a zero deltaY leaves translationY as it is.
        if (fromX != 0) {
            view.setTranslationX(0);
        }
        if (fromY != 0) {
            view.setTranslationY(0);
        }
    }

    @Override
    public final void onAnimationEnd(final View view) {
        // The end callback does not reset translation, because the animation itself ends at
        // translation 0.
        animator.setListener(null);

        switch (mode) {
            case 0:
                ((BarItemAnimator) adapter).dispatchAnimationFinished(((MoveInfo) moveInfo).holder);
                ((ItemAnimationState) data).moveAnimations.remove(((MoveInfo) moveInfo).holder);
                ((BarItemAnimator) adapter).dispatchIfIdle();
                return;
            default:
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter)
                        .dispatchAnimationFinished(((com.tortadex.android.maps.filter.animatebar.animator.MoveInfo) moveInfo).holder);
                ((ItemAnimationState) data).moveAnimations
                        .remove(((com.tortadex.android.maps.filter.animatebar.animator.MoveInfo) moveInfo).holder);
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter).dispatchIfIdle();
                return;
        }
    }

    @Override
    public final void onAnimationStart(final View view) {
        // Nothing to do when the animation starts.
    }
}
