/*
 * Runnable that starts a batch of queued FadeItemAnimator animations and then discards the batch.
 * Type 0 reads the list as ChangeInfo entries, animating each old view out and each new view in.
 * Any other type reads it as holders to fade in. Each holder joins the animator's running set
 * before its animation starts, and the listeners remove it when the animation ends.
 */
package com.quanerex.android.portable_widget.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingAnimationRunnable implements Runnable {
    public final int type;
    /**
     * The same list is also held in the animator's changesList or additionsList; run empties it
     * and removes it from there.
     */
    public final ArrayList pending;
    public final FadeItemAnimator itemAnimator;

    public PendingAnimationRunnable(ArrayList arrayList, FadeItemAnimator fadeItemAnimator, int type) {
        this.type = type;
        this.pending = arrayList;
        this.itemAnimator = fadeItemAnimator;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ArrayList changes = this.pending;
                FadeItemAnimator itemAnimator = this.itemAnimator;
                LandingUtils.checkParameterNotNull(changes, "$changes");
                LandingUtils.checkParameterNotNull(itemAnimator, "this$0");
                Iterator iterator = changes.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    LandingUtils.checkNotNullValue(item, "changes");
                    ChangeInfo changeInfo = (ChangeInfo) item;
                    RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                    // A null holder on either side is skipped, so a change can animate only its
                    // old view or only its new view.
                    View oldView = oldHolder != null ? oldHolder.itemView : null;
                    RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(itemAnimator.getChangeDuration());
                        LandingUtils.checkNotNullValue(oldAnimation, "view.animate().setDurati\u2026ngeDuration\n            )");
                        // The holder is registered before the animation starts, so both the end
                        // listener's removal and the animator's done check find it.
                        itemAnimator.changeAnimations.add(changeInfo.oldHolder);
                        // The old view moves by the difference between the two positions while it
                        // fades out; for example, fromY 100 and toY 160 slide it 60 pixels down.
                        oldAnimation.translationX((float) (changeInfo.toX - changeInfo.fromX));
                        oldAnimation.translationY((float) (changeInfo.toY - changeInfo.fromY));
                        oldAnimation.alpha(0.0f).setListener(new ChangeAnimationListener(itemAnimator, changeInfo, oldAnimation, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        itemAnimator.changeAnimations.add(changeInfo.newHolder);
                        // The new view returns to no translation and full alpha over the same
                        // change duration.
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(itemAnimator.getChangeDuration()).alpha(1.0f).setListener(new ChangeAnimationListener(itemAnimator, changeInfo, newAnimation, newView, 1)).start();
                    }
                }
                // Clearing the batch and dropping it after the loop keeps it from being started a
                // second time.
                changes.clear();
                itemAnimator.changesList.remove(changes);
                return;
            }
            default: {
                // Any type other than 0 casts the entries to ViewHolder, so a list of ChangeInfo
                // here would fail the cast.
                ArrayList additions = this.pending;
                FadeItemAnimator itemAnimator = this.itemAnimator;
                LandingUtils.checkParameterNotNull(additions, "$additions");
                LandingUtils.checkParameterNotNull(itemAnimator, "this$0");
                Iterator iterator = additions.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    LandingUtils.checkNotNullValue(item, "additions");
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                    View view = holder.itemView;
                    LandingUtils.checkNotNullValue(view, "holder.itemView");
                    ViewPropertyAnimator animation = view.animate();
                    itemAnimator.addAnimations.add(holder);
                    // Fades in to full alpha over the add duration. The view is expected to start below
                    // full alpha.
                    animation.alpha(1.0f).setDuration(itemAnimator.getAddDuration()).setListener(new ItemAnimationListener(itemAnimator, holder, view, animation)).start();
                }
                additions.clear();
                itemAnimator.additionsList.remove(additions);
                return;
            }
        }
    }
}
