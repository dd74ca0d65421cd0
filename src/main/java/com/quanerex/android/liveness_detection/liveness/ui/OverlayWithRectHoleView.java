/*
 * Draws a dimming overlay with a rounded-rectangle hole, or in inverted mode only the filled
 * rounded rectangle, and traces progress around the hole's edge. drawFigure turns progress into a
 * length of totalLength and walks eight segments in order. Each segment is a straight line,
 * followed on even segments by a quarter corner arc, until the length runs out. The geometry
 * fields and the four corner rects must be set before a draw with progress.
 */
package com.quanerex.android.liveness_detection.liveness.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OverlayWithRectHoleView extends OverlayWithFigureView {
    public float bottomInsetY;
    public float bottomY;
    public float cornerArcLength;
    public float cornerRadius;
    public float horizontalLength;
    public float leftInsetX;
    public RectF leftTopRectF;
    public RectF leftBottomRectF;
    public float leftX;
    public RectF rightTopRectF;
    public RectF rightBottomRectF;
    public float rightX;
    public float topY;
    public float totalLength;
    public float verticalLength;

    @Override
    public final void drawFigure(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (getInvertOverlay()) {
            canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getOverlayPaint());
            return;
        }
        canvas.drawPaint(getOverlayPaint());
        canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getClearOverlayPaint());
        canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getBackgroundPaint());
        if (getProgress() > 0.0f) {
            // Progress becomes a length along the edge: 30 of max 100 with totalLength 1000 gives
            // 300.
            float f2 = (getProgress() * this.totalLength) / getMax();
            // Walk the eight segments (straight edge, then corner arc) consuming the progress length
            for (int i = 0; i < 8 && f2 >= 0.0f; i++) {
                float f3;
                if (i == 0 || i == 7 || i == 3 || i == 4) {
                    f3 = this.horizontalLength;
                } else {
                    f3 = this.verticalLength;
                }
                // Trace with horizontal 200, vertical 150, arc 50 and 300 to spend: segment 0
                // draws its full line and arc, leaving 50, then segment 1 draws 50 of its line and
                // the loop ends.
                if (f2 <= f3) {
                    // The partial draw returns the full segment length, so the subtraction below
                    // leaves zero or less, and the loop stops after at most one more zero-length
                    // draw.
                    f3 = drawCornerLine(canvas, i, f2);
                } else {
                    f2 -= drawCornerLine(canvas, i, f3);
                    if (!(f2 > 0.0f)) {
                        continue;
                    }
                    // Odd segments have no arc, so drawCornerArc returns 0 for them and the length
                    // is not reduced.
                    f3 = f2 <= this.cornerArcLength ? drawCornerArc(canvas, i, f2) : drawCornerArc(canvas, i, this.cornerArcLength);
                }
                f2 -= f3;
            }
        }
    }

    public OverlayWithRectHoleView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Sweeps 90 degrees times the share of cornerArcLength given: with arc length 50, a length of
     * 25 sweeps 45 degrees. It returns the full arc length whatever was drawn, and returns 0
     * without drawing for odd segments.
     */
    public final float drawCornerArc(Canvas canvas, int i, float f) {
        float f2;
        float f3 = this.cornerArcLength;
        // A zero arc length gives a zero sweep instead of dividing by zero.
        if (f3 == 0.0f) {
            f2 = 0.0f;
        } else {
            f2 = (f * 90.0f) / f3;
        }
        if (i == 0) {
            RectF rectF = this.rightTopRectF;
            if (rectF != null) {
                // Each corner starts at a fixed angle (-90, 0, 90 or -180 degrees) and sweeps
                // clockwise.
                canvas.drawArc(rectF, -90.0f, f2, false, getProgressPaint());
            } else {
                // A null corner rect fails here, and throw null ends the draw with an exception if
                // the call returns.
                LandingUtils.throwUninitialized("rightTopRectF");
                throw null;
            }
        } else if (i == 2) {
            RectF rectF2 = this.rightBottomRectF;
            if (rectF2 != null) {
                canvas.drawArc(rectF2, 0.0f, f2, false, getProgressPaint());
            } else {
                LandingUtils.throwUninitialized("rightBottomRectF");
                throw null;
            }
        } else if (i == 4) {
            RectF rectF3 = this.leftBottomRectF;
            if (rectF3 != null) {
                canvas.drawArc(rectF3, 90.0f, f2, false, getProgressPaint());
            } else {
                LandingUtils.throwUninitialized("leftBottomRectF");
                throw null;
            }
        } else if (i != 6) {
            return 0.0f;
        } else {
            RectF rectF4 = this.leftTopRectF;
            if (rectF4 != null) {
                canvas.drawArc(rectF4, -180.0f, f2, false, getProgressPaint());
            } else {
                LandingUtils.throwUninitialized("leftTopRectF");
                throw null;
            }
        }
        return this.cornerArcLength;
    }

    /**
     * Draws part of segment i's straight line from a fixed point built from the edge fields,
     * extended by f. It returns the segment's full length, not f. Indices outside 0 to 7 draw
     * nothing and return 0.
     */
    public final float drawCornerLine(Canvas canvas, int i, float f) {
        float f2;
        if (i == 0) {
            float f3 = this.leftX;
            float f4 = this.topY;
            canvas.drawLine(f3, f4, f3 + f, f4, getProgressPaint());
            f2 = this.horizontalLength;
        } else if (i == 1) {
            float f5 = this.leftInsetX;
            float f6 = this.topY;
            float f7 = this.cornerRadius;
            // Segments 1 and 2 run downward along x = leftInsetX.
            canvas.drawLine(f5, f6 + f7, f5, f6 + f7 + f, getProgressPaint());
            f2 = this.verticalLength;
        } else if (i == 2) {
            float f8 = this.leftInsetX;
            float f9 = this.bottomInsetY;
            canvas.drawLine(f8, f9, f8, f9 + f, getProgressPaint());
            f2 = this.verticalLength;
        } else if (i == 3) {
            float f10 = this.leftInsetX;
            float f11 = this.cornerRadius;
            float f12 = this.bottomY;
            // Segments 3 and 4 run leftward along bottomY.
            canvas.drawLine(f10 - f11, f12, (f10 - f11) - f, f12, getProgressPaint());
            f2 = this.horizontalLength;
        } else if (i == 4) {
            float f13 = this.leftX;
            float f14 = this.bottomY;
            canvas.drawLine(f13, f14, f13 - f, f14, getProgressPaint());
            f2 = this.horizontalLength;
        } else if (i == 5) {
            float f15 = this.rightX;
            float f16 = this.bottomY;
            float f17 = this.cornerRadius;
            // Segments 5 and 6 run upward along x = rightX; segment 7 runs rightward along topY,
            // starting at rightX plus cornerRadius.
            canvas.drawLine(f15, f16 - f17, f15, (f16 - f17) - f, getProgressPaint());
            f2 = this.verticalLength;
        } else if (i != 6) {
            if (i != 7) {
                return 0.0f;
            }
            float f18 = this.rightX;
            float f19 = this.cornerRadius;
            float f20 = this.topY;
            canvas.drawLine(f18 + f19, f20, f18 + f19 + f, f20, getProgressPaint());
            f2 = this.horizontalLength;
        } else {
            float f21 = this.rightX;
            float f22 = this.bottomInsetY;
            canvas.drawLine(f21, f22, f21, f22 - f, getProgressPaint());
            f2 = this.verticalLength;
        }
        return f2;
    }
}
