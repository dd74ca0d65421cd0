/*
 * Restarts a slide on a layout each time the previous slide ends. On end, the layout is moved
 * offset pixels down, made visible, animated to minus offset over the duration, and handed a new
 * listener with the same values. The phase only picks a branch; both end branches do the same
 * work, and the other callbacks do nothing.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

/**
 * Listener that slides a view in again once the previous animation has finished.
 * @property offset offset to translate view.
 * @property layout view to start animation.
 * @property duration duration of sliding.
 */
public final class SlideAnimatorListener implements Animator.AnimatorListener {
    /**
     * Each new listener copies the phase it came from, so a loop stays in one phase.
     */
    public final int phase;
    public final RelativeLayout layout;
    public final int offset;
    public final long duration;

    @Override
    public void onAnimationCancel(Animator animator) {

        switch (this.phase) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.phase) {
            case 0:
                RelativeLayout view = this.layout;
                int index = this.offset;
                long duration = this.duration;
                // With offset 100 the view jumps to 100 px below its place and slides to -100, so
                // each cycle travels 200 px.
                view.setTranslationY((float) index);
                view.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = view.animate();
                animate.translationY(-(float) index);
                animate.setDuration(duration);
                // Attaching a fresh listener with the same values makes each finished slide start
                // another one.
                animate.setListener(new SlideAnimatorListener(view, index, duration, 0));
                animate.start();
                break;
            default:
                RelativeLayout view1 = this.layout;
                int index1 = this.offset;
                long duration1 = this.duration;
                view1.setTranslationY((float) index1);
                view1.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate1 = view1.animate();
                animate1.translationY(-(float) index1);
                animate1.setDuration(duration1);
                // Same steps as phase 0, but the chained listener keeps phase 1.
                animate1.setListener(new SlideAnimatorListener(view1, index1, duration1, 1));
                animate1.start();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.phase) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.phase) {
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * The argument order differs from the field order: view, offset, duration, then phase.
     */
    public SlideAnimatorListener(RelativeLayout view, int offset, long duration, int phase) {
        this.phase = phase;
        this.layout = view;
        this.offset = offset;
        this.duration = duration;
    }
}
