/*
 * Drives a ProgressBar. On each frame applyTransformation passes the end value, the start value,
 * the interpolated time and the start value again to CameraOptionsHelper.scaleAndOffset, and sets
 * the result as the progress.
 */
package com.quanerex.android.liveness_detection.liveness.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import unnamed.CameraOptionsHelper;

public final class ProgressBarAnimation extends Animation {
    public final int type;
    public ProgressBar progressBar;
    public float startValue;
    public float endValue;

    public ProgressBarAnimation(final ProgressBar progressBar, final float startValue, final float endValue, final int type) {
        super();
        this.type = type;
        this.progressBar = progressBar;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void applyTransformation(final float mInterpolator, final Transformation t) {
        super.applyTransformation(mInterpolator, t);
        // The cast to int truncates toward zero, so a computed 42.9 shows as 42.
        progressBar.setProgress((int)CameraOptionsHelper.scaleAndOffset(endValue, startValue, mInterpolator, startValue));
    }
}
