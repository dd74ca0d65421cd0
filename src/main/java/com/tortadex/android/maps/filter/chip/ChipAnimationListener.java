/*
 * Turns ValueAnimator ticks into ChipView changes. ChipView.setChecked chooses the kind: 0 and 2
 * are used for the width animators and 1 and 3 for the fade animator.
 */
package com.tortadex.android.maps.filter.chip;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ChipAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ChipView chipView;

    public ChipAnimationListener(ChipView chipView, int i) {
        this.kind = i;
        this.chipView = chipView;
    }

    // kinds 0 and 2 resize the chip, the others swap the cross drawable
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams;
        switch (this.kind) {
            // Writes the animated width into both the layout params and metrics.fullWidth, so the
            // next setChecked starts from the width reached here. requestLayout makes the new
            // width take effect.
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                int intValue = ((Integer) animatedValue).intValue();
                ViewGroup.LayoutParams layoutParams3 = this.chipView.getLayoutParams();
                layoutParams3.width = intValue;
                this.chipView.metrics.setFullWidth(intValue);
                this.chipView.requestLayout();
                return;
            case 1:
                // Chooses by the checked state at tick time rather than by the kind, and ignores
                // the animated value, so a tick after the state flipped draws the cross for the
                // new state.
                if (this.chipView.isChecked()) {
                    ChipView.animateAppear(this.chipView);
                    return;
                } else {
                    this.chipView.animateDisappear();
                    return;
                }
            case 2:
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                int intValue2 = ((Integer) animatedValue2).intValue();
                layoutParams = this.chipView.getLayoutParams();
                // A chip that has no layout params yet is left unchanged instead of being resized.
                if (layoutParams != null) {
                    layoutParams.width = intValue2;
                    this.chipView.metrics.setFullWidth(intValue2);
                    this.chipView.requestLayout();
                    return;
                }
                return;
            default:
                if (this.chipView.isChecked()) {
                    ChipView.animateAppear(this.chipView);
                    return;
                } else {
                    this.chipView.animateDisappear();
                    return;
                }
        }
    }
}
