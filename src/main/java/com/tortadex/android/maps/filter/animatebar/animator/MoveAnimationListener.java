package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.j2;
import androidx.work.impl.model.v;

import com.facebook.share.internal.k0;
import com.google.firebase.messaging.t;
import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;

import java.util.ArrayList;

/**
 * Listener that ends the move animation of the holder in one MoveInfo.
 */
public final class MoveAnimationListener extends k0 {

    public final int mode;
    public final j2 adapter;
    public final int fromX;
    public final int fromY;
    public final ViewPropertyAnimatorCompat animator;
    public final Object moveInfo;
    public final Object data;

    /**
     * PendingAnimationsRunnable passes deltas here (to minus from), not start positions. A zero
     * delta means that axis did not move.
     */
    public MoveAnimationListener(final Object moveInfo, final j2 adapter, final int fromX,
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
    public final void a(final View view) {
        // Only an axis with a nonzero delta is reset to translation 0. An axis that did not move
        // is left untouched.
        if (fromX != 0) {
            view.setTranslationX(0);
        }
        if (fromY != 0) {
            view.setTranslationY(0);
        }
    }

    @Override
    public final void b(final View view) {
        animator.h(null);

        // PendingAnimationsRunnable only passes mode 0. The holder leaves b_2, the list it was
        // added to before the move started, and then dispatchIfIdle() runs.
        switch (mode) {
            case 0:
                ((BarItemAnimator) adapter).d(((MoveInfo) moveInfo).holder);
                ((ArrayList) ((t) ((v) data).c_2).b_2).remove(((MoveInfo) moveInfo).holder);
                ((BarItemAnimator) adapter).dispatchIfIdle();
                return;
            default:
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter)
                        .d(((com.tortadex.android.maps.filter.animatebar.animator.MoveInfo) moveInfo).holder);
                ((ArrayList) ((com.facebook.imagepipeline.core.a) ((v) data).c_2).b_2)
                        .remove(((com.tortadex.android.maps.filter.animatebar.animator.MoveInfo) moveInfo).holder);
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter).dispatchIfIdle();
                return;
        }
    }

    @Override
    public final void c(final View view) {
        // Nothing to do when the animation starts.
    }
}
