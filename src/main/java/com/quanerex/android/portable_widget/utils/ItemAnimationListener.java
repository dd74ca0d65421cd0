/*
 * Listener for FadeItemAnimator add and remove animations; the constructor used to build it fixes
 * which kind it is. When an animation ends, it detaches itself and reports the holder finished. It
 * then removes the holder from the matching running set and asks the animator to check whether
 * everything is done.
 */
package com.quanerex.android.portable_widget.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class ItemAnimationListener extends AnimatorListenerAdapter {
    /**
     * 0 means add and 1 means remove. The two constructors differ only in the order of the view
     * and animator parameters, so swapping those arguments changes the kind.
     */
    public final int type;
    public final FadeItemAnimator itemAnimator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    // Listener for an add animation.
    public ItemAnimationListener(FadeItemAnimator fadeItemAnimator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.type = 0;
        this.itemAnimator = fadeItemAnimator;
        this.holder = holder;
        this.view = view;
        this.animation = viewPropertyAnimator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(animator, "animator");
                // At start, neither kind does anything beyond its null checks.
                Objects.requireNonNull(this.itemAnimator);
                return;
            default:
                LandingUtils.checkParameterNotNull(animator, "animator");
                Objects.requireNonNull(this.itemAnimator);
                return;
        }
    }

    // Listener for a remove animation.
    public ItemAnimationListener(FadeItemAnimator fadeItemAnimator, RecyclerView.ViewHolder holder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.type = 1;
        this.itemAnimator = fadeItemAnimator;
        this.holder = holder;
        this.animation = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(animator, "animator");
                // A cancelled add is set to full alpha so the item is not left partly transparent;
                // a cancelled remove does nothing here.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(animator, "animator");
                this.animation.setListener((Animator.AnimatorListener) null);
                this.itemAnimator.dispatchAnimationFinished(this.holder);
                // The holder leaves addAnimations before dispatchFinishedWhenDone runs, so the
                // check counts it as done.
                this.itemAnimator.addAnimations.remove(this.holder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                LandingUtils.checkParameterNotNull(animator, "animator");
                this.animation.setListener((Animator.AnimatorListener) null);
                // A removed view has faded out, so it is set back to full alpha before it is
                // reported finished; this end handler also runs after a cancel.
                this.view.setAlpha(1.0f);
                this.itemAnimator.dispatchAnimationFinished(this.holder);
                this.itemAnimator.removeAnimations.remove(this.holder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }
}
