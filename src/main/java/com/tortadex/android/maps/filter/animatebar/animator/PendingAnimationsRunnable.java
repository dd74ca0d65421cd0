package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.v;

import com.google.firebase.messaging.t;
import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;
import com.tortadex.android.maps.filter.animatebar.adapter.listeners.RemoveItemClickListener;
import com.tortadex.android.maps.filter.animatebar.delegates.AnimationListsDelegate;

import java.util.ArrayList;

/**
 * Starts one batch of pending animations. mode 0 runs additions, 1 runs changes, and any other
 * value runs moves.
 */
public final class PendingAnimationsRunnable implements Runnable {

    public final int mode;
    public final ArrayList items;
    public final BarItemAnimator adapter;
    public final v data;

    public PendingAnimationsRunnable(final v data, final ArrayList items, final BarItemAnimator adapter, final int mode) {
        this.mode = mode;
        this.data = data;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // remove() returns false when the batch is no longer in the delegate's list, and
                // then nothing starts. This way one batch is never started twice.
                if (((AnimationListsDelegate) data.d_2).getAdditionsList().remove(items)) {
                    for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) items) {
                        final com.google.mlkit.common.sdkinternal.b addAnimationHelper = adapter.addAnimationHelper;
                        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView).d(1.0F).e(1.0F)
                                .f(((BarItemAnimator) addAnimationHelper.a_3).c);
                        final BarItemAnimator owner = (BarItemAnimator) addAnimationHelper.a_3;
                        // Each addition gets a RemoveItemClickListener bound to the owner's
                        // animationState with mode 0.
                        animator.h(new RemoveItemClickListener(holder, owner, owner.animationState, 0)).l();
                        adapter.animationState.e(holder);
                    }
                    // The batch list is emptied only after every animation in it has started.
                    items.clear();
                }
                return;
            case 1:
                if (((AnimationListsDelegate) data.d_2).getChangesList().remove(items)) {
                    for (ChangeInfo changeInfo : (ArrayList<ChangeInfo>) items) {
                        final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                        View newView = null;
                        final View oldView;
                        // Either holder of a change may be null. Each side is animated only when
                        // its view exists.
                        if (oldHolder == null) {
                            oldView = null;
                        } else {
                            oldView = oldHolder.itemView;
                        }
                        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                        if (newHolder != null) {
                            newView = newHolder.itemView;
                        }
                        if (oldView != null) {
                            ((ArrayList) ((t) data.c_2).d_2).add(oldHolder);
                            final long duration = adapter.f;
                            final ViewPropertyAnimatorCompat oldViewAnimator = ViewCompat.animate(oldView).f(duration);
                            // m and n receive the offset to minus from. For example, fromX 10 and
                            // toX 40 give 30, and fromY 50 and toY 50 give 0.
                            oldViewAnimator.m(changeInfo.toX - changeInfo.fromX);
                            oldViewAnimator.n(changeInfo.toY - changeInfo.fromY);
                            oldViewAnimator.a(0.0F)
                                    .h(new ChangeOldHolderListener(changeInfo, adapter, oldViewAnimator, data, 0)).l();
                        }
                        if (newView != null) {
                            ((ArrayList) ((t) data.c_2).d_2).add(changeInfo.newHolder);
                            final ViewPropertyAnimatorCompat newViewAnimator = ViewCompat.animate(newView);
                            // The new view uses the same duration, adapter.f, as the old view.
                            newViewAnimator.m(0.0F).n(0.0F).f(adapter.f).a(1.0F)
                                    .h(new ChangeNewHolderListener(changeInfo, adapter, newViewAnimator, newView, data, 0)).l();
                        }
                    }
                    items.clear();
                }
                return;
            default:
                if (((AnimationListsDelegate) data.d_2).getMovesList().remove(items)) {
                    for (MoveInfo moveInfo : (ArrayList<MoveInfo>) items) {
                        final View view = moveInfo.holder.itemView;

                        // For example, fromY 100 and toY 60 give -40. These deltas go to
                        // MoveAnimationListener as fromX and fromY.
                        final int deltaX = moveInfo.toX - moveInfo.fromX;
                        final int deltaY = moveInfo.toY - moveInfo.fromY;

                        // Only an axis with a nonzero delta gets m(0) or n(0).
                        if (deltaX != 0) {
                            ViewCompat.animate(view).m(0);
                        }
                        if (deltaY != 0) {
                            ViewCompat.animate(view).n(0);
                        }

                        ((ArrayList) ((t) data.c_2).b_2).add(moveInfo.holder);

                        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
                        // Moves use duration adapter.e, while changes use adapter.f.
                        animator.f(adapter.e);

                        MoveAnimationListener listenerAdapter = new MoveAnimationListener(moveInfo, adapter, deltaX, deltaY, animator, data, 0);
                        animator.h(listenerAdapter).l();
                    }
                    items.clear();
                }
                return;
        }
    }
}
