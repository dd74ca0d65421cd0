package com.quanerex.android.liveness_detection.liveness.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that updates the visibility of a view when an animation starts or ends
 * @property view the target view
 * @property mode selects which visibility change is applied
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Modes 1 and 4 hide and disable at end, 2 only hides, 0 and 3 show and enable at start; other
     * modes change nothing.
     */
    public final int mode;
    public final View view;

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 1: {
                // Super runs first; the view is hidden once the animation has finished.
                super.onAnimationEnd(animation);
                View target = this.view;
                // The view also stops taking layout space.
                target.setVisibility(View.GONE);
                target.setEnabled(false);
                return;
            }
            case 2: {
                super.onAnimationEnd(animation);
                View target = this.view;
                // Only mode 2 checks for null; the other modes throw on a null view.
                if (target != null) {
                    target.setVisibility(View.GONE);
                }
                return;
            }
            case 4: {
                super.onAnimationEnd(animation);
                View target = this.view;
                target.setVisibility(View.GONE);
                target.setEnabled(false);
                return;
            }
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0: {
                View target = this.view;
                // Shown and enabled before super so it stays visible throughout
                // the animation.
                target.setVisibility(View.VISIBLE);
                target.setEnabled(true);
                super.onAnimationStart(animation);
                return;
            }
            case 3: {
                View target = this.view;
                target.setVisibility(View.VISIBLE);
                target.setEnabled(true);
                super.onAnimationStart(animation);
                return;
            }
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    public VisibilityAnimatorListener(View view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }
}
