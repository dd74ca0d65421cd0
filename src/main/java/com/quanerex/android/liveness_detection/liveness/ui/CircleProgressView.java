/*
 * Draws only a ring: the background oval in figureRect and, when progress is positive, an arc over
 * it, with no overlay or hole.
 */
package com.quanerex.android.liveness_detection.liveness.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CircleProgressView extends OverlayWithCircleHoleView {
    public CircleProgressView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public final void drawFigure(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        canvas.drawOval(getFigureRect(), getBackgroundPaint());
        if (getProgress() > 0.0f) {
            float progress = getProgress();
            float f = -180.0f;
            // Both angles scale with progress: at 50 of 100 the arc starts at -90 degrees and
            // sweeps 180.
            canvas.drawArc(getFigureRect(), (progress * f) / getMax(), (getProgress() * 360) / getMax(), false, getProgressPaint());
        }
    }
}
