/*
 * One start-listener class for both chip animations. Mode 0 shows the chip's text view when its
 * slide starts, and any other mode shows the chip background when its resize starts. If the target
 * view is null, the listener strips every listener from its animator instead.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ChipAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 selects the text view; every other value selects the background.
     */
    public final int mode;

    public final ActionableChipView chip;

    public final Animator animator;

    @Override
    public final void onAnimationStart(final Animator startedAnimator) {
        switch (mode) {
            case 0: {
                super.onAnimationStart(startedAnimator);
                if (chip.chipView == null) {
                    // Removing all listeners also detaches this one, so the animation plays on
                    // with no further callbacks.
                    animator.removeAllListeners();
                } else {
                    chip.chipView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                super.onAnimationStart(startedAnimator);
                if (chip.chipBackground == null) {
                    animator.removeAllListeners();
                } else {
                    chip.chipBackground.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    public ChipAnimatorListener(final ActionableChipView chip,
                                final Animator animator, final int mode) {
        super();
        this.mode = mode;
        this.chip = chip;
        this.animator = animator;
    }
}
