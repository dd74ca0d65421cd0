package com.tortadex.android.maps.filter.animatebar.adapter;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j2;
import androidx.work.impl.model.v;

import com.google.mlkit.common.sdkinternal.b;
import com.tortadex.android.maps.filter.animatebar.adapter.listeners.RemoveItemClickListener;
import com.tortadex.android.maps.filter.animatebar.animator.ChangeInfo;
import com.tortadex.android.maps.filter.animatebar.animator.MoveInfo;
import com.tortadex.android.maps.filter.animatebar.animator.PendingAnimationsRunnable;
import com.tortadex.android.maps.filter.animatebar.delegates.DelegateRegistry;
import com.tortadex.android.rtt.storage.dao.LocationDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.f;

/**
 * Queues item animations in pendingChanges and plays them in i(): removals first, then moves and
 * changes, then additions. g() drops everything still queued or running.
 */
public final class BarItemAnimator extends j2 {

    /**
     * host.a_3 must hold a BarItemAnimator: i() casts it, takes its d as the removal duration and
     * uses it as owner of each removal listener.
     */
    public b host;

    public v pendingChanges = new v(22);

    public BarItemAnimator(b host) {
        this.g = false;
        this.host = host;
    }

    @Override
    public final boolean h() {
        return pendingChanges.Z();
    }

    public final void dispatchFinishedIfIdle() {
        if (!this.h()) {
            e();
        }
    }

    @Override
    public final void m(RecyclerView.ViewHolder holder) {
        this.f(holder);
        com.facebook.appevents.suggestedevents.a.c(holder.itemView);
        pendingChanges.l(holder);
    }

    @Override
    public final void j(RecyclerView.ViewHolder holder) {
        this.f(holder);
        com.facebook.appevents.suggestedevents.a.c(holder.itemView);
        // appearing items start collapsed and are scaled in later
        holder.itemView.setScaleX(0.0F);
        holder.itemView.setScaleY(0.0F);
        this.pendingChanges.i(holder);
    }

    @Override
    public final boolean k(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Read before f(oldHolder) and written back after it, so the old view keeps its current
        // offset and alpha whatever f changes.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        this.f(oldHolder);
        // Subtracting the current offset starts the new view where the old one is drawn. Example:
        // fromLeft 100, toLeft 160 and offset 10 give deltaX 50, so the new view sits at -50 and
        // is drawn at 110. The int cast drops fractions.
        int deltaX = (int) (toLeft - fromLeft - prevTranslationX);
        int deltaY = (int) (toTop - fromTop - prevTranslationY);

        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder.itemView != null) {
            this.f(newHolder);
            newHolder.itemView.setTranslationX((float) (-deltaX));
            newHolder.itemView.setTranslationY((float) (-deltaY));
            // The new view starts invisible at the old view's position.
            newHolder.itemView.setAlpha(0.0f);
        }

        ChangeInfo changeInfo = new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        ((ArrayList) ((com.facebook.imagepipeline.core.a) pendingChanges.b_2).d).add(changeInfo);
        return true;
    }

    @Override
    public final boolean l(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start includes the current offset, so a move that interrupts an earlier one
        // continues from where the view is drawn. Example: fromX 40 with offset -10 starts at 30,
        // and toX 70 then gives deltaX 40.
        int fromXTranslated = (int) (view.getTranslationX() + fromX);
        int fromYTranslated = (int) (view.getTranslationY() + fromY);
        this.f(holder);

        int deltaX = toX - fromXTranslated;
        int deltaY = toY - fromYTranslated;
        // With no distance on either axis, nothing is queued and false is returned.
        if (deltaX == 0 && deltaY == 0) {
            this.d(holder);
            return false;
        } else {
            // Only an axis that moves gets an offset; the other keeps whatever f(holder) left.
            if (deltaX != 0) {
                view.setTranslationX((float) (-deltaX));
            }

            if (deltaY != 0) {
                view.setTranslationY((float) (-deltaY));
            }

            MoveInfo moveInfo = new MoveInfo(holder, fromXTranslated, fromYTranslated, toX, toY);
            ((ArrayList) ((com.facebook.imagepipeline.core.a) pendingChanges.b_2).c_2).add(moveInfo);
            return true;
        }
    }

    /**
     * Clears at most one slot per call, checking newHolder first. When item is in neither slot,
     * the views are untouched and false is returned; otherwise the view is reset to full alpha and
     * no offset before d(item).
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
        d(item);
        return changed;
    }

    public final void clearChangesFor(List changes, RecyclerView.ViewHolder item) {
        // Runs backwards so removing an entry does not skip the next one. An entry is removed only
        // once both of its holders are cleared.
        for (int i = changes.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(i);
            if (this.clearChangeFor(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }
    }

    @Override
    public final void i() {
        v mutualChanges = pendingChanges;
        boolean removals = !((List) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).a_3).isEmpty();
        boolean moves = !((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).c_2).isEmpty();
        boolean changes = !((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).d).isEmpty();
        boolean additions = !((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).b_2).isEmpty();

        // With nothing queued, the method does nothing.
        if (removals || moves || additions || changes) {
            for (RecyclerView.ViewHolder item : (List<RecyclerView.ViewHolder>) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).a_3) {
                b host = this.host;
                ViewPropertyAnimatorCompat animation = ViewCompat.c(item.itemView).d(0.0F).e(0.0F)
                        .f(((BarItemAnimator) host.a_3).d);
                BarItemAnimator owner = (BarItemAnimator) host.a_3;
                animation.h(new RemoveItemClickListener(item, owner, owner.pendingChanges, 1)).l();
                this.pendingChanges.n(item);
            }
            mutualChanges.q();

            ArrayList list;
            PendingAnimationsRunnable animationRunnable;
            // moves and changes wait for the removals to finish
            if (moves) {
                // The batch is copied into a registry list and the queue is cleared, so items
                // queued while it plays go into a later batch; g() finds running batches there.
                list = new ArrayList<>((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).c_2);
                ((DelegateRegistry) mutualChanges.d_2).getTags().add(list);
                ((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).c_2).clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 2);
                if (removals) {
                    // list.get(0) is safe because moves is true only for a non-empty queue. The
                    // batch is posted on that view after the removal duration d.
                    ViewCompat.Y(((MoveInfo) list.get(0)).holder.itemView, animationRunnable, this.d);
                } else {
                    animationRunnable.run();
                }
            }

            if (changes) {
                list = new ArrayList<>((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).d);
                ((DelegateRegistry) mutualChanges.d_2).getListeners().add(list);
                ((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).d).clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 1);
                if (removals) {
                    ViewCompat.Y(((ChangeInfo) list.get(0)).oldHolder.itemView, animationRunnable, this.d);
                } else {
                    animationRunnable.run();
                }
            }

            // additions start after removals plus the longer of moves and changes
            if (additions) {
                list = new ArrayList<>((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).b_2);
                ((DelegateRegistry) mutualChanges.d_2).getDelegates().add(list);
                ((ArrayList) ((com.facebook.imagepipeline.core.a) mutualChanges.b_2).b_2).clear();
                animationRunnable = new PendingAnimationsRunnable(mutualChanges, list, this, 0);

                if (!removals && !moves && !changes) {
                    animationRunnable.run();
                } else {
                    long removeDuration = removals ? this.d : 0L;
                    long moveDuration = moves ? this.e : 0L;
                    long changeDuration = changes ? this.f : 0L;
                    // Example: removals 120, moves 250 and changes 300 give a delay of 420;
                    // without removals it would be 300.
                    long totalDelay = Math.max(moveDuration, changeDuration) + removeDuration;
                    ViewCompat.Y(((RecyclerView.ViewHolder) list.get(0)).itemView, animationRunnable, totalDelay);
                }
            }
        }
    }

    @Override
    public final void g() {

        f h = new f(this, this.pendingChanges, 13);
        v mutualChanges = (v) h.c_2;
        final BarItemAnimator animator = (BarItemAnimator) h.b_2;
        com.facebook.imagepipeline.core.a pendingLists = (com.facebook.imagepipeline.core.a) mutualChanges.b_2;

        int i;
        // Each loop runs from the end so removing by index keeps the earlier indexes valid.
        for (i = ((ArrayList) pendingLists.c_2).size() - 1; i >= 0; --i) {
            MoveInfo moveInfo = (MoveInfo) ((ArrayList) pendingLists.c_2).get(i);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            animator.d(moveInfo.holder);
            ((ArrayList) pendingLists.c_2).remove(i);
        }
        for (i = ((List) pendingLists.a_3).size() - 1; i >= 0; --i) {
            animator.d((RecyclerView.ViewHolder) ((List) pendingLists.a_3).get(i));
            ((List) pendingLists.a_3).remove(i);
        }
        for (i = ((ArrayList) pendingLists.b_2).size() - 1; i >= 0; --i) {
            RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) ((ArrayList) pendingLists.b_2).get(i);
            com.facebook.appevents.suggestedevents.a.c(item.itemView);
            animator.d(item);
            ((ArrayList) pendingLists.b_2).remove(i);
        }
        for (i = ((ArrayList) pendingLists.d).size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = (ChangeInfo) ((ArrayList) pendingLists.d).get(i);
            RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                animator.clearChangeFor(changeInfo, oldHolder);
            }
            RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                animator.clearChangeFor(changeInfo, newHolder);
            }
        }
        ((ArrayList) ((com.facebook.imagepipeline.core.a) ((v) h.c_2).b_2).d).clear();

        // Running move batches are reset only when h() reports true.
        if (((BarItemAnimator) h.b_2).h()) {
            for (i = ((DelegateRegistry) ((v) h.c_2).d_2).getTags().size() - 1; i >= 0; --i) {
                ArrayList items = (ArrayList) ((DelegateRegistry) ((v) h.c_2).d_2).getTags().get(i);
                for (int k = items.size() - 1; k >= 0; --k) {
                    MoveInfo moveInfo = (MoveInfo) items.get(k);
                    View view = moveInfo.holder.itemView;
                    view.setTranslationY(0.0F);
                    view.setTranslationX(0.0F);
                    ((BarItemAnimator) h.b_2).d(moveInfo.holder);
                    items.remove(k);
                    // An emptied batch is dropped from the registry.
                    if (items.isEmpty()) {
                        ((DelegateRegistry) ((v) h.c_2).d_2).getTags().remove(items);
                    }
                }
            }
        }

        for (i = ((DelegateRegistry) ((v) h.c_2).d_2).getDelegates().size() - 1; i >= 0; --i) {
            ArrayList items = (ArrayList) ((DelegateRegistry) ((v) h.c_2).d_2).getDelegates().get(i);
            for (int k = items.size() - 1; k >= 0; --k) {
                RecyclerView.ViewHolder item = (RecyclerView.ViewHolder) items.get(k);
                item.itemView.setAlpha(1.0F);
                ((BarItemAnimator) h.b_2).d(item);
                if (k < items.size()) {
                    items.remove(k);
                }

                if (items.isEmpty()) {
                    ((DelegateRegistry) ((v) h.c_2).d_2).getDelegates().remove(items);
                }
            }
        }

        for (i = ((DelegateRegistry) ((v) h.c_2).d_2).getListeners().size() - 1; i >= 0; --i) {
            ArrayList items = (ArrayList) ((DelegateRegistry) ((v) h.c_2).d_2).getListeners().get(i);
            for (int k = items.size() - 1; k >= 0; --k) {
                BarItemAnimator h2 = (BarItemAnimator) h.b_2;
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
                    ((DelegateRegistry) ((v) h.c_2).d_2).getListeners().remove(items);
                }
            }
        }

        ((v) h.c_2).o();
        ((BarItemAnimator) h.b_2).e();
    }

    @Override
    public final void f(RecyclerView.ViewHolder item) {
        new LocationDao(item, this, this.pendingChanges, 21, null).execute();
    }
}
