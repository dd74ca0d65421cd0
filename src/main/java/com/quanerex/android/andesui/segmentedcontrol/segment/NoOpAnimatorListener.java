/*
 * Animator listener whose four callbacks only pass the animation to
 * LandingUtils.checkNotNullParameter and do nothing else. It can be attached where an
 * Animator.AnimatorListener is required but start, end, cancel and repeat need no reaction.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment;

import android.animation.Animator;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NoOpAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationStart(Animator animation) {
        LandingUtils.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LandingUtils.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LandingUtils.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        LandingUtils.checkNotNullParameter(animation, "animation");
    }

}
