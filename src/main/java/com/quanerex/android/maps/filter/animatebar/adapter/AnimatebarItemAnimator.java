/*
 * Animates RecyclerView item changes by queueing each request and running the queued work in
 * batches. animateMove and animateChange offset views back to where they were drawn and queue
 * ItemMoveInfo and ChangeInfo records in the pendingChanges store. i() handles the removal list
 * first. It then moves each non-empty group of moves, changes and additions into a running list
 * and plays it, delaying later groups behind earlier ones. g() ends everything at once, returning
 * queued and running items to zero translation and full alpha and scale.
 */
package com.quanerex.android.maps.filter.animatebar.adapter;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.work.impl.model.o;
import androidx.work.impl.model.v;

import com.facebook.appevents.codeless.l;
import com.google.firebase.platforminfo.c;
import com.google.mlkit.common.internal.model.a;
import com.tortadex.android.maps.filter.animatebar.delegates.DelegateRegistry;
import com.tortadex.android.rtt.storage.dao.LocationDao;
import com.tortadex.android.maps.filter.animatebar.adapter.listeners.AbstractClickListener;
import com.quanerex.android.maps.filter.animatebar.animator.AnimationRunner;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeInfo;
import com.quanerex.android.maps.filter.animatebar.animator.ItemMoveInfo;

import java.util.ArrayList;
import java.util.List;

public final class AnimatebarItemAnimator extends SimpleItemAnimator {
    /**
     * Shared with the runners and listeners created below; the code reads the pending lists
     * through b_2 and the running groups through d_2.
     */
    public v pendingChanges;
    public c animationHelper;

    public AnimatebarItemAnimator(final c animationHelper) {
        this.pendingChanges = new v(24);
        this.g = false;
        this.animationHelper = animationHelper;
    }

    /**
     * Clears whichever slot of the record holds this holder, resets the view to zero translation
     * and full alpha, and passes the holder to d. When the holder is in neither slot it returns
     * false and leaves the view untouched.
     */
    public final boolean endChangeAnimation(final ChangeInfo changeInfo, final RecyclerView.ViewHolder holder) {
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        if (newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != holder) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setTranslationY(0.0f);
        this.d(holder);
        return true;
    }

    /**
     * Walks backwards so removing a record never shifts one not yet visited; a record is dropped
     * only once both of its holders have been cleared.
     */
    public final void removeAnimationsFor(final List list, final RecyclerView.ViewHolder holder) {
        for (int i = list.size() - 1; i >= 0; --i) {
            final ChangeInfo changeInfo = (ChangeInfo) list.get(i);
            if (this.endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                list.remove(changeInfo);
            }
        }
    }

    /**
     * Starts the view at scale zero before handing the holder to the store; g sets scale back to 1
     * for holders in running addition groups.
     */
    @Override
    public final void j(final RecyclerView.ViewHolder holder) {
        this.f(holder);
        l.i(holder.itemView);
        this.animationHelper.getClass();
        holder.itemView.setScaleX(0.0f);
        holder.itemView.setScaleY(0.0f);
        this.pendingChanges.i(holder);
    }

    /**
     * The same holder on both sides is treated as a plain move. Otherwise the old view's
     * translation and alpha are read before f and written back after it, so the old view keeps its
     * current look. The new view is offset by the distance still to travel and made transparent:
     * with fromX 0, toX 40 and a current translationX of 10, deltaX is 30 and the new view starts
     * at translationX -30.
     */
    @Override
    public final boolean animateChange(final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder, final int fromX, final int fromY, final int toX, final int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        final float translationX = oldHolder.itemView.getTranslationX();
        final float translationY = oldHolder.itemView.getTranslationY();
        final float alpha = oldHolder.itemView.getAlpha();
        this.f(oldHolder);
        final int deltaX = (int) (toX - fromX - translationX);
        final int deltaY = (int) (toY - fromY - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder.itemView != null) {
            this.f(newHolder);
            newHolder.itemView.setTranslationX((float) (-deltaX));
            newHolder.itemView.setTranslationY((float) (-deltaY));
            newHolder.itemView.setAlpha(0.0f);
        }
        final v pendingChanges = this.pendingChanges;
        final ChangeInfo changeInfo = new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY);
        ((ArrayList) ((o) pendingChanges.b_2).d).add(changeInfo);

        return true;
    }

    /**
     * startX includes the view's current translation, so a view that is already displaced keeps
     * its drawn position. Example: fromX 100, translationX 20 and toX 150 give startX 120 and
     * deltaX 30, so translationX becomes -30 and the view still appears at 120 after layout puts
     * it at 150. When neither axis has any distance, the holder goes to d at once and false means
     * nothing was queued.
     */
    @Override
    public final boolean animateMove(final RecyclerView.ViewHolder holder, final int fromX, final int fromY, final int toX, final int toY) {
        final View itemView = holder.itemView;
        final int startX = (int) (fromX + itemView.getTranslationX());
        final int startY = (int) (fromY + itemView.getTranslationY());
        this.f(holder);
        final int deltaX = toX - startX;
        final int deltaY = toY - startY;
        if (deltaX == 0 && deltaY == 0) {
            this.d(holder);
            return false;
        }
        if (deltaX != 0) {
            itemView.setTranslationX((float) (-deltaX));
        }
        if (deltaY != 0) {
            itemView.setTranslationY((float) (-deltaY));
        }
        final v pendingChanges = this.pendingChanges;
        final ItemMoveInfo moveInfo = new ItemMoveInfo(holder, startX, startY, toX, toY);
        ((ArrayList) ((o) pendingChanges.b_2).c_2).add(moveInfo);
        return true;
    }

    @Override
    public final void m(final RecyclerView.ViewHolder holder) {
        this.f(holder);
        l.i(holder.itemView);
        this.pendingChanges.l(holder);
    }

    @Override
    public final void f(final RecyclerView.ViewHolder holder) {
        new LocationDao(holder, this, this.pendingChanges, 23, null).execute();
    }

    public final void endAnimationsIfIdle() {
        if (!this.h()) {
            this.e();
        }
    }

    /**
     * The flags are taken before any list is cleared, because the scheduling below still needs to
     * know which groups existed after their lists are emptied. Nothing happens when all four lists
     * are empty.
     */
    @Override
    public final void i() {
        final v pendingChanges = this.pendingChanges;
        final boolean hasRemovals = !((List) ((o) pendingChanges.b_2).a_3).isEmpty();
        final boolean hasMoves = !((ArrayList) ((o) pendingChanges.b_2).c_2).isEmpty();
        final boolean hasChanges = !((ArrayList) ((o) pendingChanges.b_2).d).isEmpty();
        final boolean hasAdditions = !((ArrayList) ((o) pendingChanges.b_2).b_2).isEmpty();
        if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
            // Each removal gets its view animation here and is then passed to the store, before
            // any other group is scheduled.
            for (final RecyclerView.ViewHolder holder : (List<RecyclerView.ViewHolder>) ((o) pendingChanges.b_2).a_3) {
                final c animationHelper = this.animationHelper;
                animationHelper.getClass();
                ViewCompat.c(holder.itemView)
                        .d(0.0f)
                        .e(0.0f)
                        .f(((AnimatebarItemAnimator) animationHelper.b_2).d)
                        .h(new AbstractClickListener(holder, (AnimatebarItemAnimator) animationHelper.b_2, ((AnimatebarItemAnimator) animationHelper.b_2).pendingChanges, 1))
                        .l();
                this.pendingChanges.n(holder);
            }
            pendingChanges.q();

            if (hasMoves) {
                // The group is copied into a running list and the pending list is cleared, so
                // requests made while it plays go into a fresh pending list instead of joining
                // this batch; changes and additions follow the same pattern.
                final ArrayList moves = new ArrayList<>((ArrayList) ((o) pendingChanges.b_2).c_2);
                ((DelegateRegistry) pendingChanges.d_2).getTags().add(moves);
                ((ArrayList) ((o) pendingChanges.b_2).c_2).clear();

                // Runner kind 2 plays moves; changes use 1 and additions use 0.
                final AnimationRunner moveRunner = new AnimationRunner(pendingChanges, moves, this, 2);

                if (hasRemovals) {
                    // When there are removals, the moves are posted on the first move's view with
                    // this.d as the delay, so they start after the removals; otherwise they run
                    // immediately.
                    ViewCompat.postOnAnimationDelayed(((ItemMoveInfo) moves.get(0)).holder.itemView, moveRunner, this.d);
                } else {
                    moveRunner.run();
                }
            }
            if (hasChanges) {
                final ArrayList changes = new ArrayList<>((ArrayList) ((o) pendingChanges.b_2).d);

                ((DelegateRegistry) pendingChanges.d_2).getListeners().add(changes);
                ((ArrayList) ((o) pendingChanges.b_2).d).clear();

                final AnimationRunner changeRunner = new AnimationRunner(pendingChanges, changes, this, 1);
                if (hasRemovals) {
                    ViewCompat.postOnAnimationDelayed(((ChangeInfo) changes.get(0)).oldHolder.itemView, changeRunner, this.d);
                } else {
                    changeRunner.run();
                }
            }
            if (hasAdditions) {
                final ArrayList additions = new ArrayList<>((ArrayList) ((o) pendingChanges.b_2).b_2);
                ((DelegateRegistry) pendingChanges.d_2).getDelegates().add(additions);
                ((ArrayList) ((o) pendingChanges.b_2).b_2).clear();

                final AnimationRunner addRunner = new AnimationRunner(pendingChanges, additions, this, 0);

                if (hasRemovals || hasMoves || hasChanges) {
                    // Additions wait for removals, then for the longer of moves and changes
                    final long removeDelay = hasRemovals ? this.d : 0L;
                    // Example: with removals, this.d of 100, moves with this.e of 250 and no
                    // changes, the additions wait 100 + max(250, 0) = 350 ms.
                    final long totalDelay = Math.max(hasMoves ? this.e : 0L, hasChanges ? this.f : 0L) + removeDelay;
                    ViewCompat.postOnAnimationDelayed(((RecyclerView.ViewHolder) additions.get(0)).itemView, addRunner, totalDelay);
                } else {
                    addRunner.run();
                }
            }
        }
    }

    @Override
    public final boolean h() {
        return this.pendingChanges.Z();
    }

    /**
     * Ends every queued and running animation at once, in this order: queued moves, removals,
     * additions and changes, then the running groups, then o on the store and finally e. Lists are
     * walked backwards so that removing by index never skips an element.
     */
    @Override
    public final void g() {
        // The helper is built from this animator and its store, and both are read straight back,
        // so the rest of the method works on this animator.
        final a animationState = new a(this, this.pendingChanges, null);
        final v pendingChanges = (v) animationState.b_2;
        final AnimatebarItemAnimator animatebarItemAnimator = (AnimatebarItemAnimator) animationState.a_3;
        final o changes = (o) pendingChanges.b_2;
        for (int i = ((ArrayList) changes.c_2).size() - 1; i >= 0; --i) {
            final ItemMoveInfo itemMoveInfo = (ItemMoveInfo) ((ArrayList) changes.c_2).get(i);
            final RecyclerView.ViewHolder holder = itemMoveInfo.holder;
            final View itemView = holder.itemView;
            itemView.setTranslationY(0.0f);
            itemView.setTranslationX(0.0f);
            animatebarItemAnimator.d(itemMoveInfo.holder);
            ((ArrayList) changes.c_2).remove(i);
        }
        for (int j = ((List) changes.a_3).size() - 1; j >= 0; --j) {
            animatebarItemAnimator.d((RecyclerView.ViewHolder) ((List) changes.a_3).get(j));
            ((List) changes.a_3).remove(j);
        }
        for (int k = ((ArrayList) changes.b_2).size() - 1; k >= 0; --k) {
            final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) ((ArrayList) changes.b_2).get(k);
            l.i(holder.itemView);
            animatebarItemAnimator.d(holder);
            ((ArrayList) changes.b_2).remove(k);
        }
        // Each change record is ended for whichever holders it still holds; the whole list is
        // cleared afterwards rather than one record at a time.
        for (int index = ((ArrayList) changes.d).size() - 1; index >= 0; --index) {
            final ChangeInfo changeInfo = (ChangeInfo) ((ArrayList) changes.d).get(index);
            animatebarItemAnimator.getClass();
            final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                animatebarItemAnimator.endChangeAnimation(changeInfo, oldHolder);
            }
            final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                animatebarItemAnimator.endChangeAnimation(changeInfo, newHolder);
            }
        }
        ((ArrayList) changes.d).clear();
        // Running move groups are reset only when h returns true; a group is removed from the
        // registry once it is empty.
        if (animatebarItemAnimator.h()) {
            for (int m = ((DelegateRegistry) pendingChanges.d_2).getTags().size() - 1; m >= 0; --m) {
                final ArrayList list = (ArrayList) ((DelegateRegistry) pendingChanges.d_2).getTags().get(m);
                for (int n = list.size() - 1; n >= 0; --n) {
                    final ItemMoveInfo moveInfo = (ItemMoveInfo) list.get(n);
                    final RecyclerView.ViewHolder holder = moveInfo.holder;
                    final View itemView = holder.itemView;
                    itemView.setTranslationY(0.0f);
                    itemView.setTranslationX(0.0f);
                    animatebarItemAnimator.d(moveInfo.holder);
                    list.remove(n);
                    if (list.isEmpty()) {
                        ((DelegateRegistry) pendingChanges.d_2).getTags().remove(list);
                    }
                }
            }
        }
        // Running addition groups are returned to full alpha and scale before their holders go to
        // d.
        for (int groupIndex = ((DelegateRegistry) pendingChanges.d_2).getDelegates().size() - 1; groupIndex >= 0; --groupIndex) {
            final ArrayList additions = (ArrayList) ((DelegateRegistry) pendingChanges.d_2).getDelegates().get(groupIndex);
            for (int itemIndex = additions.size() - 1; itemIndex >= 0; --itemIndex) {
                final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) additions.get(itemIndex);
                holder.itemView.setAlpha(1.0f);
                holder.itemView.setScaleX(1.0f);
                holder.itemView.setScaleY(1.0f);
                animatebarItemAnimator.d(holder);
                if (itemIndex < additions.size()) {
                    additions.remove(itemIndex);
                }
                if (additions.isEmpty()) {
                    ((DelegateRegistry) pendingChanges.d_2).getDelegates().remove(additions);
                }
            }
        }
        // Running change groups end both holders of each record, in the same way as the queued
        // changes above.
        for (int groupIndex = ((DelegateRegistry) pendingChanges.d_2).getListeners().size() - 1; groupIndex >= 0; --groupIndex) {
            final ArrayList changeList = (ArrayList) ((DelegateRegistry) pendingChanges.d_2).getListeners().get(groupIndex);
            for (int itemIndex = changeList.size() - 1; itemIndex >= 0; --itemIndex) {
                final ChangeInfo changeInfo = (ChangeInfo) changeList.get(itemIndex);
                animatebarItemAnimator.getClass();
                final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                if (oldHolder != null) {
                    animatebarItemAnimator.endChangeAnimation(changeInfo, oldHolder);
                }
                final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                if (newHolder != null) {
                    animatebarItemAnimator.endChangeAnimation(changeInfo, newHolder);
                }
                if (changeList.isEmpty()) {
                    ((DelegateRegistry) pendingChanges.d_2).getListeners().remove(changeList);
                }
            }
        }
        pendingChanges.o();
        animatebarItemAnimator.e();
    }
}
