/*
 * A round progress indicator that draws no overlay and no hole, unlike its parent: only a ring in
 * figureRect and an arc that grows from the ring's right-hand point in both directions at once.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CircleProgressView extends OverlayWithCircleHoleView {
    @Override // com.quanerex.android.remedies.components.ui.OverlayWithFigureView
    public final void drawFigure(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        canvas.drawOval(getFigureRect(), getBackgroundPaint());
        if (getProgress() > 0.0f) {
            // For max 100 and progress 50 the arc starts at -90 degrees and sweeps 180, running
            // from top to bottom through the right side; at progress 100 it covers the whole
            // circle.
            float startAngle = (getProgress() * -180.0f) / getMax();
            float sweepAngle = (getProgress() * 360) / getMax();
            canvas.drawArc(getFigureRect(), startAngle, sweepAngle, false, getProgressPaint());
        }
    }

    public CircleProgressView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
