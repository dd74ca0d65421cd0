/*
 * Builds an ObjectAnimator that takes the activity's webViewComponent alpha from 0 to 1; the
 * constructor only builds it, so whoever holds this object must start it. On start, the listener
 * makes the view visible and hides the spinner, reaching the activity through a weak reference.
 */
package com.quanerex.android.mlwebkit.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Fades the landing's web view in once its page is ready, hiding the spinner.
 */
public final class RevealAnimation {
    public final ObjectAnimator animator;
    public final WeakReference<WebkitLandingActivity> activityRef;

    public RevealAnimation(WebkitLandingActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.animator = ObjectAnimator.ofFloat(activity.webViewComponent, View.ALPHA, 0f, 1f);
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // If the activity has been collected, visibility and spinner stay untouched.
                WebkitLandingActivity host = activityRef.get();
                if (host != null) {
                    host.webViewComponent.setVisibility(View.VISIBLE);
                    host.hideSpinner();
                }
            }
        });
    }
}
