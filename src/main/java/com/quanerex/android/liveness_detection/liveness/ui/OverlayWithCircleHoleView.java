/*
 * Draws a dimming overlay with a circular hole at (cx, cy), outlined by a ring and a progress arc.
 * In inverted mode it draws only a filled circle. Center and radius start at zero and must be set
 * before the hole is visible.
 */
package com.quanerex.android.liveness_detection.liveness.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class OverlayWithCircleHoleView extends OverlayWithFigureView {
    public float cx;
    public float cy;
    public float radius;

    public OverlayWithCircleHoleView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public void drawFigure(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        // Inverted mode fills the circle itself, enlarged by 0.3 px, and skips the ring and
        // progress.
        if (getInvertOverlay()) {
            canvas.drawCircle(this.cx, this.cy, this.radius + 0.3f, getOverlayPaint());
            return;
        }
        canvas.drawPaint(getOverlayPaint());
        // The CLEAR paint erases this circle from the overlay just painted, opening the hole.
        canvas.drawCircle(this.cx, this.cy, this.radius, getClearOverlayPaint());
        canvas.drawOval(getFigureRect(), getBackgroundPaint());
        if (getProgress() > 0.0f) {
            // Starts at the top, -90 degrees, and sweeps clockwise; progress 25 of 100 gives a 90
            // degree arc.
            canvas.drawArc(getFigureRect(), -90.0f, (getProgress() * 360) / getMax(), false, getProgressPaint());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (!this.destroyed) {
            // The parent's onDraw draws the figure once.
            super.onDraw(canvas);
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

    public final void setCx(float f) {
        this.cx = f;
    }

    public final void setCy(float f) {
        this.cy = f;
    }

    public final void setRadius(float f) {
        this.radius = f;
    }
}
