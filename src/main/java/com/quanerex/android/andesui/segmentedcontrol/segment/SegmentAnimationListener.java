/*
 * Animator listener whose behaviour depends on the kind value given at construction. In every
 * callback the animator is passed to LandingUtils.checkNotNullParameter, labelled "animation" for
 * kinds 0 and 1 and "animator" for any other kind. Only onAnimationEnd does more: it invokes
 * callback. Kind 0 calls it directly, while the other kinds skip it when it is null. Start, cancel
 * and repeat otherwise have no effect.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment;

import android.animation.Animator;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class SegmentAnimationListener implements Animator.AnimatorListener {

    public final Function0 callback;
    /**
     * Any value other than 0 or 1 falls to the default branch, which differs from kind 1 only in
     * the label given to the null check.
     */
    public final int kind;

    public SegmentAnimationListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        switch (kind) {
            case 0:
                LandingUtils.checkNotNullParameter(animation, "animation");
                break;
            case 1:
                LandingUtils.checkNotNullParameter(animation, "animation");
                break;
            default:
                LandingUtils.checkNotNullParameter(animation, "animator");
                break;
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (kind) {
            // Kind 0 has no null test before invoking callback, so an instance built with kind 0
            // needs a non-null callback.
            case 0:
                LandingUtils.checkNotNullParameter(animation, "animation");
                callback.invoke();
                break;
            case 1:
                LandingUtils.checkNotNullParameter(animation, "animation");
                if (callback != null){
                    callback.invoke();
                }
                break;
            default:
                LandingUtils.checkNotNullParameter(animation, "animator");
                if (callback != null){
                    callback.invoke();
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        switch (kind) {
            case 0:
                LandingUtils.checkNotNullParameter(animator, "animation");
                break;
            case 1:
                LandingUtils.checkNotNullParameter(animator, "animation");
                break;
            default:
                LandingUtils.checkNotNullParameter(animator, "animator");
                break;
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (kind) {
            case 0:
                LandingUtils.checkNotNullParameter(animator, "animation");
                break;
            case 1:
                LandingUtils.checkNotNullParameter(animator, "animation");
                break;
            default:
                LandingUtils.checkNotNullParameter(animator, "animator");
                break;
        }
    }

}
