/*
 * Forwards each frame of a value animator to a static AndesSegment handler chosen by kind, passing
 * along the stored segment and the animator. Kind 0 goes to handleAnimationUpdate, and any other
 * value goes to handleAlternateAnimationUpdate.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment;

import android.animation.ValueAnimator;

public final class SegmentAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AndesSegment segment;
    public final int kind;

    public SegmentAnimatorUpdateListener(AndesSegment segment, int kind) {
        this.kind = kind;
        this.segment = segment;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        switch (kind) {
            case 0:
                AndesSegment.handleAnimationUpdate(segment, animator);
                break;
            default:
                AndesSegment.handleAlternateAnimationUpdate(segment, animator);
                break;
        }
    }

}
