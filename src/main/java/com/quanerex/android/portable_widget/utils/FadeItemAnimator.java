/*
 * Fades RecyclerView items in and out in three queued stages, and does not animate moves.
 * animateAdd, animateRemove and animateChange only prepare views and queue holders.
 * runPendingAnimations then starts removals at once, runs the batched changes after the remove
 * duration when removals were queued, and runs the batched additions after removals and changes.
 * Holders pass from the pending queues into per-batch lists or running lists, and isRunning reads
 * all eight lists, so a holder must leave every list it is in before dispatchFinishedWhenDone
 * reports idle. endAnimation and endAnimations force the finished state by restoring alpha and
 * translation and dispatching per-holder callbacks.
 */
package com.quanerex.android.portable_widget.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that fades added and removed items; moves are not animated.
 */
public final class FadeItemAnimator extends SimpleItemAnimator {
    /**
     * Static, so the first resetAnimation in any instance fills it and all instances share it.
     */
    public static TimeInterpolator defaultInterpolator;
    /**
     * Queues filled by animateRemove, animateAdd and animateChange, and emptied by
     * runPendingAnimations or the end methods. pendingChanges holds ChangeInfo entries, and the
     * other two hold view holders.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    /**
     * Each element is one batch (an ArrayList) copied from a pending queue by
     * runPendingAnimations. A batch is dropped from these lists once it becomes empty.
     */
    public ArrayList additionsList = new ArrayList();
    public ArrayList changesList = new ArrayList();
    /**
     * Holders whose fade is currently running; isRunning stays true while any of these lists is
     * non-empty.
     */
    public ArrayList addAnimations = new ArrayList();
    public ArrayList removeAnimations = new ArrayList();
    public ArrayList changeAnimations = new ArrayList();

    @Override
    public final void endAnimation(RecyclerView.ViewHolder item) {
        LandingUtils.checkParameterNotNull(item, "item");
        View view = item.itemView;
        LandingUtils.checkNotNullValue(view, "item.itemView");
        // The view's property animation is cancelled first, and then the holder is taken out of
        // every list it may be in, so it can be queued again from a clean state.
        view.animate().cancel();
        // For pending changes, a ChangeInfo is dropped once both of its holders have been ended.
        endChangeAnimations(this.pendingChanges, item);
        // A queued removal never had its alpha changed, and a queued addition was set to 0 by
        // animateAdd. Both are put back to full opacity and reported finished.
        if (this.pendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }
        if (this.pendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }
        // Batches are walked from the last index down, so removing an emptied batch at i does not
        // shift batches not yet visited. Three batches are visited at 2, 1, 0.
        int i = this.changesList.size() - 1;
        if (i >= 0) {
            while (true) {
                int i2 = i - 1;
                Object obj = this.changesList.get(i);
                LandingUtils.checkNotNullValue(obj, "mChangesList[i]");
                ArrayList arrayList = (ArrayList) obj;
                endChangeAnimations(arrayList, item);
                if (arrayList.isEmpty()) {
                    this.changesList.remove(i);
                }
                if (i2 < 0) {
                    break;
                }
                i = i2;
            }
        }
        // Same backward walk over addition batches. Alpha is restored and a finish is dispatched
        // only if the holder was found in that batch.
        int i3 = this.additionsList.size() - 1;
        if (i3 >= 0) {
            while (true) {
                int i4 = i3 - 1;
                Object obj2 = this.additionsList.get(i3);
                LandingUtils.checkNotNullValue(obj2, "mAdditionsList[i]");
                ArrayList arrayList2 = (ArrayList) obj2;
                if (arrayList2.remove(item)) {
                    view.setAlpha(1.0f);
                    dispatchAnimationFinished(item);
                    if (arrayList2.isEmpty()) {
                        this.additionsList.remove(i3);
                    }
                }
                if (i4 < 0) {
                    break;
                }
                i3 = i4;
            }
        }
        // Running entries are only untracked here. No per-holder finish is dispatched for them in
        // this method.
        this.removeAnimations.remove(item);
        this.addAnimations.remove(item);
        this.changeAnimations.remove(item);
        // Overall completion is reported only if this removal left every list empty.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Each queue is walked from its end and entries are removed by index, so indices still to
        // be visited stay valid.
        for (int size = this.pendingRemovals.size() - 1; -1 < size; size--) {
            Object obj = this.pendingRemovals.get(size);
            LandingUtils.checkNotNullValue(obj, "mPendingRemovals[i]");
            RecyclerView.ViewHolder g2Var = (RecyclerView.ViewHolder) obj;
            // Alpha is left as it is here because animateRemove never changes it. Pending additions below were
            // set to 0 by animateAdd, so they need alpha put back to 1.
            dispatchAnimationFinished(g2Var);
            this.pendingRemovals.remove(size);
        }
        for (int size2 = this.pendingAdditions.size() - 1; -1 < size2; size2--) {
            Object obj2 = this.pendingAdditions.get(size2);
            LandingUtils.checkNotNullValue(obj2, "mPendingAdditions[i]");
            RecyclerView.ViewHolder g2Var2 = (RecyclerView.ViewHolder) obj2;
            g2Var2.itemView.setAlpha(1.0f);
            dispatchAnimationFinished(g2Var2);
            this.pendingAdditions.remove(size2);
        }
        // Each pending change ends whichever holders it still has, which restores alpha and
        // translation. The queue is cleared in one step afterwards.
        for (int size3 = this.pendingChanges.size() - 1; -1 < size3; size3--) {
            Object obj3 = this.pendingChanges.get(size3);
            LandingUtils.checkNotNullValue(obj3, "mPendingChanges[i]");
            ChangeInfo changeInfo = (ChangeInfo) obj3;
            RecyclerView.ViewHolder g2Var3 = changeInfo.oldHolder;
            if (g2Var3 != null) {
                endChangeAnimationIfNecessary(changeInfo, g2Var3);
            }
            RecyclerView.ViewHolder g2Var4 = changeInfo.newHolder;
            if (g2Var4 != null) {
                endChangeAnimationIfNecessary(changeInfo, g2Var4);
            }
        }
        this.pendingChanges.clear();
        // Batched and running lists are handled only while something is still tracked.
        if (isRunning()) {
            // When the inner walk empties a batch, the batch is removed from additionsList by
            // identity, and the outer index moves on to the preceding batch.
            for (int size4 = this.additionsList.size() - 1; -1 < size4; size4--) {
                Object obj4 = this.additionsList.get(size4);
                LandingUtils.checkNotNullValue(obj4, "mAdditionsList[i]");
                ArrayList arrayList = (ArrayList) obj4;
                for (int size5 = arrayList.size() - 1; -1 < size5; size5--) {
                    Object obj5 = arrayList.get(size5);
                    LandingUtils.checkNotNullValue(obj5, "additions[j]");
                    RecyclerView.ViewHolder g2Var5 = (RecyclerView.ViewHolder) obj5;
                    View view2 = g2Var5.itemView;
                    LandingUtils.checkNotNullValue(view2, "item.itemView");
                    view2.setAlpha(1.0f);
                    dispatchAnimationFinished(g2Var5);
                    arrayList.remove(size5);
                    if (arrayList.isEmpty()) {
                        this.additionsList.remove(arrayList);
                    }
                }
            }
            // For each entry in each change batch, endChangeAnimationIfNecessary resets and
            // reports whichever holders are still set.
            for (int size6 = this.changesList.size() - 1; -1 < size6; size6--) {
                Object obj6 = this.changesList.get(size6);
                LandingUtils.checkNotNullValue(obj6, "mChangesList[i]");
                ArrayList arrayList2 = (ArrayList) obj6;
                for (int size7 = arrayList2.size() - 1; -1 < size7; size7--) {
                    Object obj7 = arrayList2.get(size7);
                    LandingUtils.checkNotNullValue(obj7, "changes[j]");
                    ChangeInfo changeInfo2 = (ChangeInfo) obj7;
                    RecyclerView.ViewHolder g2Var6 = changeInfo2.oldHolder;
                    if (g2Var6 != null) {
                        endChangeAnimationIfNecessary(changeInfo2, g2Var6);
                    }
                    RecyclerView.ViewHolder g2Var7 = changeInfo2.newHolder;
                    if (g2Var7 != null) {
                        endChangeAnimationIfNecessary(changeInfo2, g2Var7);
                    }
                    if (arrayList2.isEmpty()) {
                        this.changesList.remove(arrayList2);
                    }
                }
            }
            // Running fades are cancelled on their views, but the running lists are not cleared in
            // this method. dispatchAnimationsFinished follows within this branch whatever
            // isRunning would now report.
            cancelAll(this.removeAnimations);
            cancelAll(this.addAnimations);
            cancelAll(this.changeAnimations);
            dispatchAnimationsFinished();
        }
    }

    /**
     * Busy while any queue or running list is non-empty. endAnimation and dispatchFinishedWhenDone use this
     * to decide idleness.
     */
    @Override
    public final boolean isRunning() {
        // Each isEmpty() ^ true is a negation, so any single non-empty list makes this true.
        return (this.pendingAdditions.isEmpty() ^ true) || (this.pendingChanges.isEmpty() ^ true) || (this.pendingRemovals.isEmpty() ^ true) || (this.removeAnimations.isEmpty() ^ true) || (this.addAnimations.isEmpty() ^ true) || (this.changeAnimations.isEmpty() ^ true) || (this.additionsList.isEmpty() ^ true) || (this.changesList.isEmpty() ^ true);
    }

    @Override
    public final void runPendingAnimations() {
        // The three flags are read before any queue is cleared, because the later delay choices
        // depend on which kinds of work were queued.
        boolean z = !this.pendingRemovals.isEmpty();
        boolean z2 = !this.pendingChanges.isEmpty();
        boolean z3 = !this.pendingAdditions.isEmpty();
        // With nothing queued, the call returns without starting or dispatching anything.
        if (z || z3 || z2) {
            // Removals start at once: each view fades to alpha 0 over the remove duration, with an
            // ItemAnimationListener attached for that holder.
            for (Object obj : this.pendingRemovals) {
                LandingUtils.checkNotNullValue(obj, "mPendingRemovals");
                RecyclerView.ViewHolder g2Var = (RecyclerView.ViewHolder) obj;
                View view2 = g2Var.itemView;
                LandingUtils.checkNotNullValue(view2, "holder.itemView");
                ViewPropertyAnimator animate = view2.animate();
                // The holder is tracked before start so that isRunning reports busy for the whole fade.
                this.removeAnimations.add(g2Var);
                animate.setDuration(getRemoveDuration()).alpha(0.0f).setListener(new ItemAnimationListener(this, g2Var, animate, view2)).start();
            }
            this.pendingRemovals.clear();
            if (z2) {
                // The queue is copied into a new batch and then cleared, so animateChange calls
                // made while this batch waits go into a fresh queue.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(this.pendingChanges);
                this.changesList.add(arrayList);
                this.pendingChanges.clear();
                // The last argument selects the work: 0 for this change batch, 1 for the addition
                // batch below.
                PendingAnimationRunnable pendingAnimationRunnable = new PendingAnimationRunnable(arrayList, this, 0);
                // Changes wait for removals to finish. With a remove duration of 120, they start
                // 120 later, posted on the first entry's old view, which must be non-null.
                if (z) {
                    RecyclerView.ViewHolder g2Var2 = ((ChangeInfo) arrayList.get(0)).oldHolder;
                    LandingUtils.checkNotNull(g2Var2);
                    ViewCompat.postOnAnimationDelayed(g2Var2.itemView, pendingAnimationRunnable, getRemoveDuration());
                } else {
                    pendingAnimationRunnable.run();
                }
            }
            if (z3) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(this.pendingAdditions);
                this.additionsList.add(arrayList2);
                this.pendingAdditions.clear();
                PendingAnimationRunnable pendingAnimationRunnable2 = new PendingAnimationRunnable(arrayList2, this, 1);
                // Additions are delayed only if removals or changes were queued, and otherwise run
                // at once below.
                if (z || z2) {
                    // Additions wait for removals and then for changes; moves are never animated.
                    long j = z ? getRemoveDuration() : 0L;
                    long j2 = z2 ? getChangeDuration() : 0L;
                    long j3 = 0L;
                    if (j3 < j2) {
                        j3 = j2;
                    }
                    // For example, with removals 120 and changes 200, additions wait 120 + 200 = 320.
                    long j4 = j + j3;
                    // The delayed run is posted on the first added view's animation timing.
                    View view3 = ((RecyclerView.ViewHolder) arrayList2.get(0)).itemView;
                    LandingUtils.checkNotNullValue(view3, "additions[0].itemView");
                    ViewCompat.postOnAnimationDelayed(view3, pendingAnimationRunnable2, j4);
                    return;
                }
                pendingAnimationRunnable2.run();
            }
        }
    }

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // resetAnimation takes the holder out of every list first, so it is never queued twice.
        // Alpha 0 is the starting point of the fade-in.
        resetAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        this.pendingAdditions.add(holder);
        return true;
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // Returning false means no pending animation is requested for moves, so moved items jump
        // straight to their new position.
        return false;
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromL, int fromT, int toL, int toT) {
        // A holder cannot cross-fade with itself. canReuseUpdatedViewHolder makes this happen
        // whenever payloads are present.
        if (oldHolder == newHolder) {
            return false;
        }
        // The old view's translation and alpha are read before resetAnimation and written back
        // after it, so the old view continues from where it was.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        resetAnimation(oldHolder);
        // Distance still to travel after the current offset, truncated to int. With fromL 0, toL
        // 50 and translationX 10, i is 40, and the new view starts at translationX -40.
        int i = (int) ((toL - fromL) - translationX);
        int i2 = (int) ((toT - fromT) - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        resetAnimation(newHolder);
        // The new view starts shifted back by that distance and fully transparent.
        newHolder.itemView.setTranslationX(-i);
        newHolder.itemView.setTranslationY(-i2);
        newHolder.itemView.setAlpha(0.0f);
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromL, fromT, toL, toT));
        return true;
    }

    /**
     * Queues a removal. The view keeps its current alpha until runPendingAnimations fades it out.
     */
    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder holder) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // Any earlier state of this holder is ended first, so it is never in two lists at once.
        resetAnimation(holder);
        this.pendingRemovals.add(holder);
        return true;
    }

    /**
     * Cancels each holder's view animation from the last entry to the first. The list itself is
     * not modified, and an empty list does nothing.
     */
    public final void cancelAll(List list) {
        int size = list.size() - 1;
        if (size >= 0) {
            while (true) {
                int i = size - 1;
                Object obj = list.get(size);
                LandingUtils.checkNotNull(obj);
                ((RecyclerView.ViewHolder) obj).itemView.animate().cancel();
                if (i < 0) {
                    return;
                }
                size = i;
            }
        }
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder g2Var, List payloads) {
        LandingUtils.checkParameterNotNull(payloads, "payloads");
        // Any non-empty payload list keeps the same holder, which makes animateChange return false
        // for that update.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(g2Var, payloads);
    }

    /**
     * Calls dispatchAnimationsFinished only once every queue and running list is empty.
     */
    public final void dispatchFinishedWhenDone() {
        if (isRunning()) {
            return;
        }
        dispatchAnimationsFinished();
    }

    public final void endChangeAnimations(List list, RecyclerView.ViewHolder g2Var) {
        // Walks backwards because entries are removed by object. An entry is dropped only when
        // this call cleared a holder and both are now null: for old A and new B, ending A keeps
        // it, and ending B later removes it.
        for (int size = list.size() - 1; size >= 0; size--) {
            ChangeInfo changeInfo = (ChangeInfo) list.get(size);
            if (endChangeAnimationIfNecessary(changeInfo, g2Var) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    public final boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, RecyclerView.ViewHolder g2Var) {
        // newHolder is matched first. A holder matching neither side leaves the entry untouched
        // and returns false. On a match, that slot is nulled, the view's alpha and translation are
        // restored, and its finish is dispatched.
        if (changeInfo.newHolder == g2Var) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != g2Var) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        LandingUtils.checkNotNull(g2Var);
        g2Var.itemView.setAlpha(1.0f);
        g2Var.itemView.setTranslationX(0.0f);
        g2Var.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(g2Var);
        return true;
    }

    /**
     * The holder goes through endAnimation so that it leaves every list before being queued again.
     */
    public final void resetAnimation(RecyclerView.ViewHolder g2Var) {
        // Filled only on first use, from a new ValueAnimator's interpolator.
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        // Pending property animations on the view are started immediately, so the cancel inside
        // endAnimation stops them as well.
        g2Var.itemView.animate().start();
        endAnimation(g2Var);
    }
}
