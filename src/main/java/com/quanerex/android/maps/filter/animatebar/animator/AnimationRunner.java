/*
 * Starts one batch of pending RecyclerView item animations for AnimatebarItemAnimator when posted
 * or run. kind picks the batch type: 0 is additions of holders, 1 is ChangeInfo changes, and any
 * other value is ItemMoveInfo moves. Each branch first removes its own pending list from a
 * collection in the tracker's DelegateRegistry, and it goes on only if that removal succeeded. It
 * then starts a view animation per entry, records the animated holders in lists reached through
 * tracker, and attaches a listener that handles the end of each animation. Finally it empties
 * pending.
 */
package com.quanerex.android.maps.filter.animatebar.animator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.v;

import com.quanerex.android.maps.filter.animatebar.adapter.AnimatebarItemAnimator;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeNewHolderListener;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeOldHolderListener;
import com.tortadex.android.maps.filter.animatebar.animator.MoveAnimationListener;
import com.tortadex.android.maps.filter.animatebar.delegates.DelegateRegistry;
import com.quanerex.android.maps.filter.animatebar.adapter.listeners.ItemRemovalListener;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationRunner implements Runnable {

    public final int kind;
    public final v tracker;
    /**
     * Shared with the DelegateRegistry collection it is removed from; its element type must match
     * kind (ViewHolder, ChangeInfo or ItemMoveInfo), or the casts in run fail.
     */
    public final ArrayList pending;
    public final AnimatebarItemAnimator animator;

    public AnimationRunner(v tracker, ArrayList pending, AnimatebarItemAnimator animator, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.pending = pending;
        this.animator = animator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                v additionTracker = this.tracker;
                // The remove acts as a claim. If the list was already taken out of getDelegates,
                // this runner does nothing, so running it twice animates the batch only once.
                if (((DelegateRegistry) additionTracker.d_2).getDelegates().remove(this.pending)) {
                    ArrayList additions = this.pending;
                    AnimatebarItemAnimator itemAnimator = this.animator;
                    Iterator iterator = additions.iterator();
                    while (iterator.hasNext()) {
                        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
                        com.google.firebase.platforminfo.c helper = itemAnimator.animationHelper;
                        // The duration comes from addDuration on the animator reached through
                        // animationHelper. The ItemRemovalListener of kind 0 gets that animator's
                        // pendingChanges as its tracker, which is where the finished holder is
                        // later removed from.
                        ViewCompat.animate(holder.itemView).d(1.0f).e(1.0f).f(((AnimatebarItemAnimator) helper.b_2).addDuration).h(new ItemRemovalListener(holder, (AnimatebarItemAnimator) helper.b_2, ((AnimatebarItemAnimator) helper.b_2).pendingChanges, 0)).l();
                        itemAnimator.pendingChanges.e(holder);
                    }
                    // Clearing only after the loop keeps the iterator valid; afterwards the list,
                    // which is no longer in the registry, holds nothing.
                    this.pending.clear();
                    return;
                }
                return;
            case 1:
                v changeTracker = this.tracker;
                // Changes are claimed from getListeners, so a batch that was already removed there
                // is skipped whole.
                if (((DelegateRegistry) changeTracker.d_2).getListeners().remove(this.pending)) {
                    ArrayList changes = this.pending;
                    AnimatebarItemAnimator changeAnimator = this.animator;
                    Iterator changeIterator = changes.iterator();
                    while (changeIterator.hasNext()) {
                        ChangeInfo changeInfo = (ChangeInfo) changeIterator.next();
                        RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                        // Either side of a change may be absent. A missing old or new holder skips
                        // only that half, so a ChangeInfo with both null animates nothing.
                        View oldView = oldHolder == null ? null : oldHolder.itemView;
                        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                        View newView = newHolder == null ? null : newHolder.itemView;
                        if (oldView != null) {
                            // The old holder is recorded in the d list before its animation
                            // starts, so the entry is in place before its end listener can run.
                            ArrayList changedHolders = (ArrayList) ((com.facebook.imagepipeline.core.a) changeTracker.c_2).d;
                            RecyclerView.ViewHolder changedOldHolder = changeInfo.oldHolder;
                            changedHolders.add(changedOldHolder);
                            long changeDuration = changeAnimator.changeDuration;
                            ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(oldView);
                            oldAnimation.f(changeDuration);
                            // Worked example: oldLeft 20 and newLeft 80 give 60, and oldTop 100
                            // and newTop 100 give 0. These differences, changeDuration and 0.0f
                            // are passed to the old view's animation.
                            oldAnimation.m(changeInfo.newLeft - changeInfo.oldLeft);
                            oldAnimation.n(changeInfo.newTop - changeInfo.oldTop);
                            oldAnimation.a(0.0f).h(new ChangeOldHolderListener(changeInfo, changeAnimator, oldAnimation, changeTracker, 1)).l();
                        }
                        // The new holder joins the same d list as the old one. Its animation
                        // receives 0.0f, 0.0f and 1.0f, the opposite end values from the old
                        // view's.
                        if (newView != null) {
                            ((ArrayList) ((com.facebook.imagepipeline.core.a) changeTracker.c_2).d).add(changeInfo.newHolder);
                            long newDuration = changeAnimator.changeDuration;
                            ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(newView);
                            newAnimation.m(0.0f);
                            newAnimation.n(0.0f).f(newDuration).a(1.0f).h(new ChangeNewHolderListener(changeInfo, changeAnimator, newAnimation, newView, changeTracker, 1)).l();
                        }
                    }
                    this.pending.clear();
                    return;
                }
                return;
            default:
                v moveTracker = this.tracker;
                // Moves are claimed from getTags under the same rule: they run only if this
                // pending list was still registered there.
                if (((DelegateRegistry) moveTracker.d_2).getTags().remove(this.pending)) {
                    Iterator moveIterator = this.pending.iterator();
                    while (moveIterator.hasNext()) {
                        ItemMoveInfo moveInfo = (ItemMoveInfo) moveIterator.next();
                        AnimatebarItemAnimator moveAnimator = this.animator;
                        View itemView = moveInfo.holder.itemView;
                        // Worked example: fromX 100 and toX 40 give deltaX -60; fromY 50 and toY
                        // 50 give deltaY 0. In that case only the horizontal call below runs, and
                        // MoveAnimationListener receives -60 and 0.
                        int deltaX = moveInfo.toX - moveInfo.fromX;
                        int deltaY = moveInfo.toY - moveInfo.fromY;
                        if (deltaX != 0) {
                            ViewCompat.animate(itemView).m(0.0f);
                        }
                        if (deltaY != 0) {
                            ViewCompat.animate(itemView).n(0.0f);
                        }
                        ((ArrayList) ((com.facebook.imagepipeline.core.a) moveTracker.c_2).b_2).add(moveInfo.holder);
                        ViewPropertyAnimatorCompat moveAnimation = ViewCompat.animate(itemView).f(moveAnimator.moveDuration);
                        moveAnimation.h(new MoveAnimationListener(moveInfo, moveAnimator, deltaX, deltaY, moveAnimation, moveTracker, 1));
                        moveAnimation.l();
                    }
                    this.pending.clear();
                    return;
                }
                return;
        }
    }
}
