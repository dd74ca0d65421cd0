/*
 * Forwards ValueAnimator updates from ChipView.setChecked to the chip. Kinds 0 and 2 resize the
 * chip, and kinds 1 and 3 choose which cross drawable to play.
 */
package com.quanerex.android.maps.filter.chip;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ChipAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ChipView chip;

    public ChipAnimationListener(ChipView chip, int kind) {
        this.kind = kind;
        this.chip = chip;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // The animator must produce Integer values, or this cast throws; each value
                // becomes both the layout width and the sizer's full width.
                int width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ChipView view = this.chip;
                view.getLayoutParams().width = width;
                view.sizer.setFullWidth(width);
                view.requestLayout();
                return;
            case 1:
                ChipView checkedView = this.chip;
                // This branch reads isChecked() when the update fires, not at creation time, so it
                // plays whichever cross matches the current state.
                if (checkedView.isChecked()) {
                    ChipView.animateCross(checkedView);
                    return;
                }
                checkedView.animateOut();
                return;
            case 2:
                int animatedWidth = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = this.chip.getLayoutParams();
                // Unlike kind 0, this kind skips the frame when layout params are null.
                if (layoutParams != null) {
                    ChipView resizedView = this.chip;
                    layoutParams.width = animatedWidth;
                    resizedView.sizer.setFullWidth(animatedWidth);
                    resizedView.requestLayout();
                    return;
                }
                return;
            default:
                ChipView finishedView = this.chip;
                if (finishedView.isChecked()) {
                    ChipView.animateCross(finishedView);
                    return;
                }
                finishedView.animateOut();
                return;
        }
    }
}
