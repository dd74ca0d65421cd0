/*
 * Draws an overlay over the whole view with a transparent circular hole at cx, cy of the given
 * radius, plus a ring and a clockwise progress arc in figureRect. With invertOverlay it draws just
 * a filled circle. The hole and the ring rectangle are set separately, so callers must keep them
 * lined up.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class OverlayWithCircleHoleView extends OverlayWithFigureView {

    public float cx;
    public float cy;
    public float radius;

    @Override // com.quanerex.android.remedies.components.ui.OverlayWithFigureView
    public void drawFigure(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (getInvertOverlay()) {
            // Inverted mode paints only the circle, with a radius 0.3 pixels larger than the hole,
            // and skips the ring and progress.
            canvas.drawCircle(this.cx, this.cy, this.radius + 0.3f, getOverlayPaint());
            return;
        }
        canvas.drawPaint(getOverlayPaint());
        // The CLEAR paint punches the hole through the overlay just painted; this depends on the
        // software layer set in the parent constructor.
        canvas.drawCircle(this.cx, this.cy, this.radius, getClearOverlayPaint());
        canvas.drawOval(getFigureRect(), getBackgroundPaint());
        if (getProgress() > 0.0f) {
            // The arc starts at -90 degrees, the top of the ring, and sweeps clockwise; progress
            // 25 of max 100 gives a 90 degree quarter ring.
            canvas.drawArc(getFigureRect(), -90.0f, (getProgress() * 360) / getMax(), false, getProgressPaint());
        }
    }

    public final float getCx() {
        return this.cx;
    }

    public final float getCy() {
        return this.cy;
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override // com.quanerex.android.remedies.components.ui.OverlayWithFigureView
    public final void onDraw(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (!this.destroyed) {
            // The parent's onDraw draws the figure once.
            super.onDraw(canvas);
        }
    }

    public final void setCx(float f) {
        this.cx = f;
    }

    public final void setCy(float f) {
        this.cy = f;
    }

    public final void setRadius(float f) {
        this.radius = f;
    }

    public OverlayWithCircleHoleView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
