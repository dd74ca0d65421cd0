/*
 * Animates RecyclerView items by scaling removed items down to zero and added items up from zero,
 * with moves and changes handled through view translation and alpha. The animate* callbacks start
 * nothing themselves: each sets the view's starting state, queues the holder in the shared
 * ItemAnimationState and returns true so RecyclerView later calls runPendingAnimations.
 * runPendingAnimations starts removals at once, then turns each pending list into a batch whose
 * PendingAnimationsRunnable runs now or is posted with a delay, so moves and changes follow
 * removals and additions come last. endAnimation and endAnimations cut work short by resetting
 * translation, alpha and scale and reporting each holder finished.
 */
package com.tortadex.android.maps.filter.animatebar.adapter;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tortadex.android.maps.filter.animatebar.adapter.listeners.RemoveItemClickListener;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeInfo;
import com.tortadex.android.maps.filter.animatebar.animator.ItemAnimationState;
import com.tortadex.android.maps.filter.animatebar.animator.MoveInfo;
import com.tortadex.android.maps.filter.animatebar.animator.PendingAnimationsRunnable;

import java.util.ArrayList;
import java.util.List;

public final class BarItemAnimator extends SimpleItemAnimator {

    /**
     * Shared with the removal listeners and the batch runnables: holds the pending removal, move,
     * change and addition lists, the started batches under batches, and removeAnimations.
     */
    public ItemAnimationState pendingChanges = new ItemAnimationState();

    public BarItemAnimator() {
        // With change animations off, RecyclerView can keep the same holder across an update,
        // which is the case animateChange hands to animateMove.
        setSupportsChangeAnimations(false);
    }

    /**
     * Brings a view back to full size, whatever an add or remove animation left.
     */
    public static void resetScale(View view) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    @Override
    public final boolean isRunning() {
        return pendingChanges.isRunning();
    }

    /**
     * Reports the whole set finished only when the shared state no longer reports running;
     * endAnimation calls it last, so clearing the final holder closes the set.
     */
    public final void dispatchIfIdle() {
        if (!this.isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder holder) {
        // A holder still queued or animating from an earlier pass is finished and reset first, so
        // it is not queued twice.
        this.endAnimation(holder);
        // Removal starts from full size so the scale to zero in runPendingAnimations covers the
        // whole range.
        resetScale(holder.itemView);
        pendingChanges.pendingRemovals.add(holder);
        // True asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        this.endAnimation(holder);
        resetScale(holder.itemView);
        // appearing items start collapsed and are scaled in later
        holder.itemView.setScaleX(0.0F);
        holder.itemView.setScaleY(0.0F);
        // runPendingAnimations holds additions until any removals, moves and changes have had
        // their time.
        this.pendingChanges.pendingAdditions.add(holder);
        return true;
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder on both sides means the view was reused for the update, so only its
        // position can change.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        // Read before endAnimation, which resets alpha and translation of a change in progress;
        // they are put back below so the new animation starts where the interrupted one stopped.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        this.endAnimation(oldHolder);
        // Distance still to cover, truncated to int: from left 0 to 100 while already translated
        // 30 gives deltaX 70.
        int deltaX = (int) (toLeft - fromLeft - prevTranslationX);
        int deltaY = (int) (toTop - fromTop - prevTranslationY);

        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder.itemView != null) {
            this.endAnimation(newHolder);
            // The new view is offset back by the remaining delta and made fully transparent, so it
            // starts drawn where the old view currently is: laid out at toLeft and shifted by
            // -deltaX it appears at fromLeft plus the old translation.
            newHolder.itemView.setTranslationX((float) (-deltaX));
            newHolder.itemView.setTranslationY((float) (-deltaY));
            newHolder.itemView.setAlpha(0.0f);
        }

        // The record keeps the raw from and to coordinates, not the deltas.
        ChangeInfo changeInfo = new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        pendingChanges.pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start point includes any translation left by an interrupted animation, read before
        // endAnimation resets it.
        int fromXTranslated = (int) (view.getTranslationX() + fromX);
        int fromYTranslated = (int) (view.getTranslationY() + fromY);
        this.endAnimation(holder);

        // Example: fromX 0 with translation 20 and toX 100 gives fromXTranslated 20 and deltaX 80;
        // translationX becomes -80, so the view stays drawn at 20 until animated to 0.
        int deltaX = toX - fromXTranslated;
        int deltaY = toY - fromYTranslated;
        // Nothing to move: the holder is finished now and false tells RecyclerView no pending run
        // is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchAnimationFinished(holder);
            return false;
        } else {
            // Only an axis that moved is offset; an axis with zero delta keeps the zero
            // endAnimation left.
            if (deltaX != 0) {
                view.setTranslationX((float) (-deltaX));
            }

            if (deltaY != 0) {
                view.setTranslationY((float) (-deltaY));
            }

            MoveInfo moveInfo = new MoveInfo(holder, fromXTranslated, fromYTranslated, toX, toY);
            pendingChanges.pendingMoves.add(moveInfo);
            return true;
        }
    }

    /**
     * Detaches item from whichever side of changeInfo it fills, new side checked first, resets its
     * alpha and translation and reports it finished; when item is on neither side nothing is
     * touched and false is returned.
     */
    public final boolean clearChangeFor(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean changed = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
            changed = true;
        } else {
            if (changeInfo.oldHolder == item) {
                changeInfo.oldHolder = null;
                changed = true;
            } else {
                return false;
            }
        }

        item.itemView.setAlpha(1.0F);
        item.itemView.setTranslationX(0.0F);
        item.itemView.setTranslationY(0.0F);
        dispatchAnimationFinished(item);
        return changed;
    }

    /**
     * Every element must be a ChangeInfo. Walks backwards so removals do not shift entries not yet
     * visited, and drops a record only once both of its sides are cleared.
     */
    public final void clearChangesFor(List changes, RecyclerView.ViewHolder item) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(i);
            if (this.clearChangeFor(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }
    }

    @Override
    public final void runPendingAnimations() {
        ItemAnimationState mutualChanges = pendingChanges;
        // The flags are taken before any list is cleared, since the delays below depend on which
        // kinds were queued at this moment.
        boolean removals = !mutualChanges.pendingRemovals.isEmpty();
        boolean moves = !mutualChanges.pendingMoves.isEmpty();
        boolean changes = !mutualChanges.pendingChanges.isEmpty();
        boolean additions = !mutualChanges.pendingAdditions.isEmpty();

        if (removals || moves || additions || changes) {
            // Each removal scales to zero over the remove duration, with a listener given this
            // animator and the shared state, and the holder is added to removeAnimations.
            for (RecyclerView.ViewHolder item : mutualChanges.pendingRemovals) {
                ViewPropertyAnimatorCompat animation = ViewCompat.animate(item.itemView).scaleX(0.0F).scaleY(0.0F)
                        .setDuration(getRemoveDuration());
                BarItemAnimator owner = this;
                animation.setListener(new RemoveItemClickListener(item, owner, owner.pendingChanges, 1)).start();
                this.pendingChanges.removeAnimations.add(item);
            }
            // Cleared so a later pass does not start these removals again.
            mutualChanges.pendingRemovals.clear();

            ArrayList list;
            PendingAnimationsRunnable animationRunnable;
            // moves and changes wait for the removals to finish
            if (moves) {
                // The pending moves are copied into a batch kept under batches and the pending
                // list is cleared, so animate* calls made during the wait fill a fresh list; each
                // kind passes its own int to PendingAnimationsRunnable, 2 here, 1 for changes and
                // 0 for additions.
                list = new ArrayList<>(mutualChanges.pendingMoves);
                mutualChanges.batches.getTags().add(list);
                mutualChanges.pendingMoves.clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 2);
                if (removals) {
                    // With removals running, the batch is posted through the first move's view
                    // after the remove duration; otherwise it runs at once.
                    ViewCompat.postOnAnimationDelayed(((MoveInfo) list.get(0)).holder.itemView, animationRunnable, getRemoveDuration());
                } else {
                    animationRunnable.run();
                }
            }

            if (changes) {
                list = new ArrayList<>(mutualChanges.pendingChanges);
                mutualChanges.batches.getListeners().add(list);
                mutualChanges.pendingChanges.clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 1);
                if (removals) {
                    // Changes follow the same rule, posted through the first change's old view;
                    // the copy cannot be empty because changes was true.
                    ViewCompat.postOnAnimationDelayed(((ChangeInfo) list.get(0)).oldHolder.itemView, animationRunnable, getRemoveDuration());
                } else {
                    animationRunnable.run();
                }
            }

            // additions start after removals plus the longer of moves and changes
            if (additions) {
                list = new ArrayList<>(mutualChanges.pendingAdditions);
                mutualChanges.batches.getDelegates().add(list);
                mutualChanges.pendingAdditions.clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 0);

                // With nothing else queued, additions run at once.
                if (!removals && !moves && !changes) {
                    animationRunnable.run();
                } else {
                    // Example: remove duration 120, move duration 250 and no changes give a delay
                    // of max(250, 0) + 120 = 370 ms.
                    long removeDuration = removals ? getRemoveDuration() : 0L;
                    long moveDuration = moves ? getMoveDuration() : 0L;
                    long changeDuration = changes ? getChangeDuration() : 0L;
                    long totalDelay = Math.max(moveDuration, changeDuration) + removeDuration;
                    ViewCompat.postOnAnimationDelayed(((RecyclerView.ViewHolder) list.get(0)).itemView, animationRunnable, totalDelay);
                }
            }
        }
    }

    @Override
    public final void endAnimations() {

        ItemAnimationState mutualChanges = this.pendingChanges;
        final BarItemAnimator animator = this;
        ItemAnimationState pendingLists = mutualChanges;

        int i;
        // Queued moves have their offsets cleared; each list is walked backwards so removing by
        // index stays valid.
        for (i = pendingLists.pendingMoves.size() - 1; i >= 0; --i) {
            MoveInfo moveInfo = pendingLists.pendingMoves.get(i);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            animator.dispatchAnimationFinished(moveInfo.holder);
            pendingLists.pendingMoves.remove(i);
        }
        // Queued removals were left at full size by animateRemove, so they only need reporting.
        for (i = pendingLists.pendingRemovals.size() - 1; i >= 0; --i) {
            animator.dispatchAnimationFinished(pendingLists.pendingRemovals.get(i));
            pendingLists.pendingRemovals.remove(i);
        }
        // Queued additions sit at scale zero and are restored to full size.
        for (i = pendingLists.pendingAdditions.size() - 1; i >= 0; --i) {
            RecyclerView.ViewHolder item = pendingLists.pendingAdditions.get(i);
            resetScale(item.itemView);
            animator.dispatchAnimationFinished(item);
            pendingLists.pendingAdditions.remove(i);
        }
        // Both sides of each queued change are cleared, once each, since clearChangeFor nulls the
        // side it handles; the list is emptied afterwards.
        for (i = pendingLists.pendingChanges.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = pendingLists.pendingChanges.get(i);
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                animator.clearChangeFor(changeInfo, oldHolder);
            }
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                animator.clearChangeFor(changeInfo, newHolder);
            }
        }
        mutualChanges.pendingChanges.clear();

        // Started move batches are reset only while the shared state still reports running.
        if (animator.isRunning()) {
            for (i = mutualChanges.batches.getTags().size() - 1; i >= 0; --i) {
                ArrayList items = (ArrayList) mutualChanges.batches.getTags().get(i);
                for (int k = items.size() - 1; k >= 0; --k) {
                    MoveInfo moveInfo = (MoveInfo) items.get(k);
                    View view = moveInfo.holder.itemView;
                    view.setTranslationY(0.0F);
                    view.setTranslationX(0.0F);
                    animator.dispatchAnimationFinished(moveInfo.holder);
                    items.remove(k);
                    if (items.isEmpty()) {
                        mutualChanges.batches.getTags().remove(items);
                    }
                }
            }
        }

        // Started addition batches get full alpha and scale; the size check skips the removal when
        // the list has already been shortened.
        for (i = mutualChanges.batches.getDelegates().size() - 1; i >= 0; --i) {
            ArrayList items = (ArrayList) mutualChanges.batches.getDelegates().get(i);
            for (int k = items.size() - 1; k >= 0; --k) {
                RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) items.get(k);
                item.itemView.setAlpha(1.0F);
                resetScale(item.itemView);
                animator.dispatchAnimationFinished(item);
                if (k < items.size()) {
                    items.remove(k);
                }

                if (items.isEmpty()) {
                    mutualChanges.batches.getDelegates().remove(items);
                }
            }
        }

        // Started change batches have both sides cleared; a batch is dropped from batches once
        // empty.
        for (i = mutualChanges.batches.getListeners().size() - 1; i >= 0; --i) {
            ArrayList items = (ArrayList) mutualChanges.batches.getListeners().get(i);
            for (int k = items.size() - 1; k >= 0; --k) {
                BarItemAnimator h2 = animator;
                ChangeInfo item = (ChangeInfo) items.get(k);
                RecyclerView.ViewHolder oldHolder = item.oldHolder;
                if (oldHolder != null) {
                    h2.clearChangeFor(item, oldHolder);
                }
                RecyclerView.ViewHolder newHolder = item.newHolder;
                if (newHolder != null) {
                    h2.clearChangeFor(item, newHolder);
                }
                if (items.isEmpty()) {
                    mutualChanges.batches.getListeners().remove(items);
                }
            }
        }

        // Running work in the shared state is cancelled before the single finish report for the
        // whole set.
        mutualChanges.cancelRunning();
        animator.dispatchAnimationsFinished();
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder item) {
        // Cancelling runs the listeners of a running animation, which finish the holder.
        View view = item.itemView;
        view.animate().cancel();
        ItemAnimationState state = this.pendingChanges;
        // Every queued move for this holder is removed, each resetting translation and reporting
        // the holder.
        for (int i = state.pendingMoves.size() - 1; i >= 0; i--) {
            if (state.pendingMoves.get(i).holder == item) {
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                dispatchAnimationFinished(item);
                state.pendingMoves.remove(i);
            }
        }
        // Queued changes where this holder is either side.
        clearChangesFor(state.pendingChanges, item);
        // remove returns true only if the holder was queued, so scale is reset and the holder
        // reported only then.
        if (state.pendingRemovals.remove(item)) {
            resetScale(view);
            dispatchAnimationFinished(item);
        }
        if (state.pendingAdditions.remove(item)) {
            resetScale(view);
            dispatchAnimationFinished(item);
        }
        // Started change batches are cleared for this holder and dropped once empty; walking
        // backwards keeps removal at i valid.
        for (int i = state.batches.getListeners().size() - 1; i >= 0; i--) {
            ArrayList changes = (ArrayList) state.batches.getListeners().get(i);
            clearChangesFor(changes, item);
            if (changes.isEmpty()) {
                state.batches.getListeners().remove(i);
            }
        }
        // Started move batches stop at the first match for this holder, then go on to the next
        // batch.
        for (int i = state.batches.getTags().size() - 1; i >= 0; i--) {
            ArrayList moves = (ArrayList) state.batches.getTags().get(i);
            for (int k = moves.size() - 1; k >= 0; k--) {
                if (((MoveInfo) moves.get(k)).holder == item) {
                    view.setTranslationY(0.0F);
                    view.setTranslationX(0.0F);
                    dispatchAnimationFinished(item);
                    moves.remove(k);
                    if (moves.isEmpty()) {
                        state.batches.getTags().remove(i);
                    }
                    break;
                }
            }
        }
        // Started addition batches restore full scale for this holder and are dropped once empty.
        for (int i = state.batches.getDelegates().size() - 1; i >= 0; i--) {
            ArrayList additions = (ArrayList) state.batches.getDelegates().get(i);
            if (additions.remove(item)) {
                resetScale(view);
                dispatchAnimationFinished(item);
                if (additions.isEmpty()) {
                    state.batches.getDelegates().remove(i);
                }
            }
        }
        // Once the last holder is cleared, the whole set is reported finished.
        dispatchIfIdle();
    }
}
