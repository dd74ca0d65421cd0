/*
 * Drives the progress of one of two overlay views. On each frame applyTransformation passes the
 * end value, the start value, the interpolated time and the start value again to
 * CameraOptionsHelper.scaleAndOffset. It sets the result as the view's progress and then
 * invalidates the view. The constructor that is used fixes type, and type picks the cast.
 */
package com.quanerex.android.liveness_detection.liveness.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quanerex.android.remedies.components.ui.OverlayWithFigureView;

import unnamed.CameraOptionsHelper;

public final class OverlayProgressAnimation extends Animation {

    // 0 for the liveness overlay view, 1 for the remedies overlay view
    public final int type;
    /**
     * Held as a plain View so that either overlay class fits here. It must stay an instance of the
     * class that type selects, or the cast in applyTransformation fails.
     */
    public View view;
    public float startValue;
    public float endValue;

    public OverlayProgressAnimation(final com.quanerex.android.liveness_detection.liveness.ui.OverlayWithFigureView view, final float startValue, final float endValue) {
        super();
        this.type = 0;
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public OverlayProgressAnimation(final OverlayWithFigureView view, final float startValue, final float endValue) {
        super();
        this.type = 1;
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void applyTransformation(final float mInterpolator, final Transformation t) {
        super.applyTransformation(mInterpolator, t);
        switch (type) {
            // The parameter named mInterpolator is the interpolated time that Animation passes for
            // each frame, normally 0 to 1. The invalidate call that follows setProgress makes the
            // overlay redraw.
            case 0:
                ((com.quanerex.android.liveness_detection.liveness.ui.OverlayWithFigureView) view).setProgress(CameraOptionsHelper.scaleAndOffset(endValue, startValue, mInterpolator, startValue));
                ((com.quanerex.android.liveness_detection.liveness.ui.OverlayWithFigureView) view).invalidate();
                // Returns here so that case 0 does not fall through into the default branch and
                // its cast to the other overlay class.
                return;
            default:
                ((OverlayWithFigureView) view).setProgress(CameraOptionsHelper.scaleAndOffset(endValue, startValue, mInterpolator, startValue));
                ((OverlayWithFigureView) view).invalidate();
        }
    }
}
