/*
 * Switches twitterBar visibility from animator callbacks in NotifCenterFragment, so the bar is
 * visible for the whole slide-in and leaves the layout once the slide-out ends. Other mode and
 * event pairs fall through to the no-op adapter methods.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Mode 0 shows the twitter bar when sliding in starts, mode 1 hides it when sliding out ends.
 */
public final class TwitterBarAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final NotifCenterFragment fragment;

    public TwitterBarAnimatorListener(NotifCenterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (this.mode) {
            // Animator.cancel also calls onAnimationEnd, so a cancelled slide-out sets the bar to
            // GONE as well.
            case 1:
                this.fragment.twitterBar.setVisibility(View.GONE);
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        switch (this.mode) {
            case 0:
                this.fragment.twitterBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
