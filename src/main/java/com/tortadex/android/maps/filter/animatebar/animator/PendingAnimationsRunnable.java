/*
 * Starts one queued batch of item animations, chosen by mode. Mode 0 scales added items up to full
 * size, 1 cross-fades and slides the old and new views of changes, and any other value slides
 * moved items to translation 0. Each run first removes its list from the matching batch collection
 * in ItemAnimationState and does nothing if the list is no longer there, so a batch starts at most
 * once. Each started holder is added to a running set. The listeners empty that set as animations
 * end, and BarItemAnimator.dispatchIfIdle then checks whether all work is done.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;
import com.tortadex.android.maps.filter.animatebar.adapter.listeners.RemoveItemClickListener;

import java.util.ArrayList;

public final class PendingAnimationsRunnable implements Runnable {

    public final int mode;
    /**
     * This is a raw list whose element type depends on mode: view holders for 0, ChangeInfo for 1
     * and MoveInfo otherwise.
     */
    public final ArrayList items;
    public final BarItemAnimator adapter;
    public final ItemAnimationState data;

    public PendingAnimationsRunnable(final ItemAnimationState data, final ArrayList items, final BarItemAnimator adapter, final int mode) {
        this.mode = mode;
        this.data = data;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (data.batches.getDelegates().remove(items)) {
                    for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) items) {
                        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView).scaleX(1.0F).scaleY(1.0F)
                                .setDuration(adapter.getAddDuration());
                        final BarItemAnimator owner = adapter;
                        // The listener gets adapter.pendingChanges rather than data. It also gets
                        // mode 0, so its end callback clears the holder from addAnimations.
                        animator.setListener(new RemoveItemClickListener(holder, owner, owner.pendingChanges, 0)).start();
                        adapter.pendingChanges.addAnimations.add(holder);
                    }
                    // The list is cleared after the loop, so anyone else holding it sees an empty
                    // list.
                    items.clear();
                }
                return;
            case 1:
                if (data.batches.getListeners().remove(items)) {
                    for (ChangeInfo changeInfo : (ArrayList<ChangeInfo>) items) {
                        final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                        View newView = null;
                        final View oldView;
                        // Either holder of a change may be null, and then that side is not
                        // animated.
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
                            data.changeAnimations.add(oldHolder);
                            final long duration = adapter.getChangeDuration();
                            final ViewPropertyAnimatorCompat oldViewAnimator = ViewCompat.animate(oldView).setDuration(duration);
                            // The old view slides by the full move. For fromX 0 and toX 120, it
                            // shifts 120 pixels right while fading to 0.
                            oldViewAnimator.translationX(changeInfo.toX - changeInfo.fromX);
                            oldViewAnimator.translationY(changeInfo.toY - changeInfo.fromY);
                            oldViewAnimator.alpha(0.0F)
                                    .setListener(new ChangeOldHolderListener(changeInfo, adapter, oldViewAnimator, data, 0)).start();
                        }
                        if (newView != null) {
                            data.changeAnimations.add(changeInfo.newHolder);
                            // The new view moves from its current translation back to 0 while
                            // fading in to alpha 1.
                            final ViewPropertyAnimatorCompat newViewAnimator = ViewCompat.animate(newView);
                            // The new view uses the same change duration as the old view.
                            newViewAnimator.translationX(0.0F).translationY(0.0F).setDuration(adapter.getChangeDuration()).alpha(1.0F)
                                    .setListener(new ChangeNewHolderListener(changeInfo, adapter, newViewAnimator, newView, data, 0)).start();
                        }
                    }
                    items.clear();
                }
                return;
            default:
                if (data.batches.getTags().remove(items)) {
                    for (MoveInfo moveInfo : (ArrayList<MoveInfo>) items) {
                        final View view = moveInfo.holder.itemView;

                        // For a move from (10, 50) to (40, 50), deltaX is 30 and deltaY is 0, so
                        // only the x translation is animated.
                        final int deltaX = moveInfo.toX - moveInfo.fromX;
                        final int deltaY = moveInfo.toY - moveInfo.fromY;

                        // Only an axis with a nonzero delta is animated back to translation 0.
                        if (deltaX != 0) {
                            ViewCompat.animate(view).translationX(0);
                        }
                        if (deltaY != 0) {
                            ViewCompat.animate(view).translationY(0);
                        }

                        data.moveAnimations.add(moveInfo.holder);

                        // The duration and listener are set on ViewCompat.animate(view), and the
                        // animation is started after the translation targets above.
                        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
                        // Moves use the move duration, while changes use the change duration.
                        animator.setDuration(adapter.getMoveDuration());

                        // The deltas go in as the listener's fromX and fromY, which it uses on
                        // cancel to decide which axes to reset.
                        MoveAnimationListener listenerAdapter = new MoveAnimationListener(moveInfo, adapter, deltaX, deltaY, animator, data, 0);
                        animator.setListener(listenerAdapter).start();
                    }
                    items.clear();
                }
                return;
        }
    }
}
