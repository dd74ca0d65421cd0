/*
 * Listener for the two halves of a change animation run by FadeItemAnimator: the old view fading
 * and sliding out, and the new view sliding and fading in. When an animation ends, it resets the
 * view and reports the holder finished. It then drops the holder from the animator's running
 * change set and has the animator check whether all work is done.
 */
package com.quanerex.android.portable_widget.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    /**
     * Chooses which holder of changeInfo the events refer to; the view passed in is that holder's
     * itemView.
     */
    public final int type;
    public final FadeItemAnimator itemAnimator;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;

    // type 0 animates the old holder, any other value the new holder.
    public ChangeAnimationListener(FadeItemAnimator fadeItemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int type) {
        this.type = type;
        this.itemAnimator = fadeItemAnimator;
        this.changeInfo = changeInfo;
        this.animation = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(animator, "animator");
                // Detaching the listener keeps it from firing again for later animations started
                // on the same view animator.
                this.animation.setListener((Animator.AnimatorListener) null);
                // Restores alpha and translation so a reused view is not left faded or offset.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.itemAnimator.dispatchAnimationFinished(this.changeInfo.oldHolder);
                // The holder is removed before dispatchFinishedWhenDone runs, so that check sees
                // this animation as gone.
                this.itemAnimator.changeAnimations.remove(this.changeInfo.oldHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                LandingUtils.checkParameterNotNull(animator, "animator");
                this.animation.setListener((Animator.AnimatorListener) null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.itemAnimator.dispatchAnimationFinished(this.changeInfo.newHolder);
                this.itemAnimator.changeAnimations.remove(this.changeInfo.newHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only null checks are done at start, for either holder.
        switch (this.type) {
            case 0: {
                LandingUtils.checkParameterNotNull(animator, "animator");
                FadeItemAnimator itemAnimator = this.itemAnimator;
                RecyclerView.ViewHolder oldHolder = this.changeInfo.oldHolder;
                Objects.requireNonNull(itemAnimator);
                return;
            }
            default: {
                LandingUtils.checkParameterNotNull(animator, "animator");
                FadeItemAnimator itemAnimator = this.itemAnimator;
                RecyclerView.ViewHolder newHolder = this.changeInfo.newHolder;
                Objects.requireNonNull(itemAnimator);
                return;
            }
        }
    }
}
