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
 * Counterpart of ChangeOldHolderListener, for the new holder of a change.
 */
public final class ChangeNewHolderListener extends k0 {

    public final int mode;
    public final j2 adapter;
    public final ViewPropertyAnimatorCompat animator;
    public final View itemView;
    public final Object data;
    public final Object changeInfo;

    public ChangeNewHolderListener(final Object changeInfo, final j2 adapter,
        final ViewPropertyAnimatorCompat animator, final View itemView, final Object data, final int mode) {

        this.mode = mode;
        this.changeInfo = changeInfo;
        this.adapter = adapter;
        this.animator = animator;
        this.itemView = itemView;
        this.data = data;
    }

    @Override
    public final void b(final View view) {
        animator.h(null);
        // This resets itemView, the new holder's view captured when the animation started, not the
        // view passed to the callback.
        itemView.setAlpha(1);
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);

        // PendingAnimationsRunnable only passes mode 0. The new holder leaves d_2, where it was
        // added before the animation started, and dispatchIfIdle() then runs with the shorter
        // list.
        switch (mode) {
            case 0:
                ((BarItemAnimator) adapter).d(((ChangeInfo) changeInfo).newHolder);
                ((ArrayList) ((t) ((v) data).c_2).d_2).remove(((ChangeInfo) changeInfo).newHolder);
                ((BarItemAnimator) adapter).dispatchIfIdle();
                return;
            default:
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter)
                        .d(((com.quanerex.android.maps.filter.animatebar.animator.ChangeInfo) changeInfo).newHolder);
                ((ArrayList) ((com.facebook.imagepipeline.core.a) ((v) data).c_2).d)
                        .remove(((com.quanerex.android.maps.filter.animatebar.animator.ChangeInfo) changeInfo).newHolder);
                ((com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator) adapter).dispatchIfIdle();
                return;
        }
    }

    @Override
    public final void c(final View view) {
        // Nothing to do when the animation starts.
    }
}
