/*
 * Draws an overlay with a rounded-rectangle hole in figureRect, an outline of the hole, and a
 * progress stroke traced along that outline in proportion to progress. drawFigure splits the
 * outline into eight straight pieces, numbered 0 to 7 clockwise from topStartX on the top edge,
 * with a corner after each even piece. drawEdge and drawCorner each draw one piece and return its
 * full length for the caller to subtract. All coordinates, lengths and the four corner rects are
 * public fields set from outside, and they must be in place before the first draw with progress.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OverlayWithRectHoleView extends OverlayWithFigureView {
    public float bottomY;
    /**
     * The four corner rects bound the rounded-corner arcs; drawCorner cannot draw a corner whose
     * rect is still null.
     */
    public RectF leftBottomRect;
    public float leftX;
    public RectF leftTopRect;
    public float rightX;
    public float rightY;
    public float topStartX;
    public float topY;
    /**
     * Length along one corner arc; drawCorner uses it to map a partial length to a sweep of up to
     * 90 degrees.
     */
    public float cornerArcLength;
    public float cornerRadius;
    /**
     * Each side is drawn as two pieces, and both pieces of a side use this same per-piece length.
     */
    public float horizontalLength;
    /**
     * Length of the whole traced path that progress scales; progress 100 makes all of it available
     * across the eight pieces and four corners.
     */
    public float totalLength;
    public float verticalLength;
    public RectF rightBottomRect;
    public RectF rightTopRect;

    /**
     * Draws up to a quarter arc for the corner after piece i: 0 top-right, 2 bottom-right, 4
     * bottom-left, 6 top-left. Any other value draws nothing and returns 0, so odd pieces are
     * never followed by a corner.
     */
    public final float drawCorner(Canvas canvas, int i, float f) {
        RectF rectF;
        float startAngle;
        float sweepAngle;
        float arcLength = this.cornerArcLength;
        if (!(arcLength == 0.0f)) {
            // Converts length to degrees: with cornerArcLength 20 and f 10 the sweep is 45. A zero
            // arc length gives a zero sweep.
            sweepAngle = (f * 90) / arcLength;
        } else {
            sweepAngle = 0.0f;
        }
        if (i != 0) {
            if (i != 2) {
                if (i != 4) {
                    if (i != 6) {
                        return 0.0f;
                    }
                    RectF leftTop = this.leftTopRect;
                    if (leftTop != null) {
                        rectF = leftTop;
                    } else {
                        // If the rect was never set, throwUninitialized is called with its name,
                        // and throw null ends the method with a NullPointerException if that call
                        // returns.
                        LandingUtils.throwUninitialized("leftTopRectF");
                        throw null;
                    }
                    startAngle = -180.0f;
                } else {
                    RectF leftBottom = this.leftBottomRect;
                    if (leftBottom != null) {
                        rectF = leftBottom;
                    } else {
                        LandingUtils.throwUninitialized("leftBottomRectF");
                        throw null;
                    }
                    startAngle = 90.0f;
                }
            } else {
                RectF rightBottom = this.rightBottomRect;
                if (rightBottom != null) {
                    rectF = rightBottom;
                } else {
                    LandingUtils.throwUninitialized("rightBottomRectF");
                    throw null;
                }
                startAngle = 0.0f;
            }
        } else {
            RectF rightTop = this.rightTopRect;
            if (rightTop != null) {
                rectF = rightTop;
            } else {
                LandingUtils.throwUninitialized("rightTopRectF");
                throw null;
            }
            // Angles follow the canvas convention of 0 at three o'clock with clockwise positive;
            // the four corners start at -90, 0, 90 and -180, one step of 90 degrees each, all
            // sweeping clockwise.
            startAngle = -90.0f;
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, false, getProgressPaint());
        // Returns the full arc length even for a partial arc, so the caller's remaining length
        // drops by the whole corner.
        return this.cornerArcLength;
    }

    /**
     * Draws the first f pixels of piece i from its start point: 0 and 7 run right along topY, 1
     * and 2 run down along rightX, 3 and 4 run left along bottomY, 5 and 6 run up along leftX. It
     * returns that piece's full length, and 0 with nothing drawn for any i outside 0 to 7.
     */
    public final float drawEdge(Canvas canvas, int i, float f) {
        float edgeLength;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        return 0.0f;
                                    }
                                    canvas.drawLine(this.leftX + this.cornerRadius, this.topY, this.leftX + this.cornerRadius + f, this.topY, getProgressPaint());
                                    edgeLength = this.horizontalLength;
                                } else {
                                    canvas.drawLine(this.leftX, this.rightY, this.leftX, this.rightY - f, getProgressPaint());
                                    edgeLength = this.verticalLength;
                                }
                            } else {
                                float x = this.leftX;
                                canvas.drawLine(x, this.bottomY - this.cornerRadius, x, (this.bottomY - this.cornerRadius) - f, getProgressPaint());
                                edgeLength = this.verticalLength;
                            }
                        } else {
                            // The second bottom piece starts at topStartX, the same x where the
                            // trace began on the top edge.
                            canvas.drawLine(this.topStartX, this.bottomY, this.topStartX - f, this.bottomY, getProgressPaint());
                            edgeLength = this.horizontalLength;
                        }
                    } else {
                        canvas.drawLine(this.rightX - this.cornerRadius, this.bottomY, (this.rightX - this.cornerRadius) - f, this.bottomY, getProgressPaint());
                        edgeLength = this.horizontalLength;
                    }
                } else {
                    // The second piece of each vertical side starts at rightY, which serves as the
                    // split point on both the right and the left side.
                    canvas.drawLine(this.rightX, this.rightY, this.rightX, this.rightY + f, getProgressPaint());
                    edgeLength = this.verticalLength;
                }
            } else {
                canvas.drawLine(this.rightX, this.topY + this.cornerRadius, this.rightX, this.topY + this.cornerRadius + f, getProgressPaint());
                edgeLength = this.verticalLength;
            }
        } else {
            canvas.drawLine(this.topStartX, this.topY, this.topStartX + f, this.topY, getProgressPaint());
            edgeLength = this.horizontalLength;
        }
        return edgeLength;
    }

    @Override // com.quanerex.android.remedies.components.ui.OverlayWithFigureView
    public final void drawFigure(Canvas canvas) {
        float edgeLength;
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        // Inverted mode fills the rounded rect with the overlay colour and skips the hole, outline
        // and progress.
        if (getInvertOverlay()) {
            canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getOverlayPaint());
            return;
        }
        canvas.drawPaint(getOverlayPaint());
        canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getClearOverlayPaint());
        canvas.drawRoundRect(getFigureRect(), this.cornerRadius, this.cornerRadius, getBackgroundPaint());
        if (getProgress() > 0.0f) {
            // The progress share of the path: totalLength 400 at progress 25 gives 100.
            float progressLength = (this.totalLength * getProgress()) / getMax();
            int i = 0;
            float remaining = progressLength;
            // Walks the outline edge by edge (and corner by corner) until the progress length is used up
            while (true) {
                // Ends once remaining goes negative or after piece 7, so leftover length beyond
                // the outline is dropped.
                if (remaining < 0.0f || i >= 8) {
                    return;
                }
                // Pieces 0, 3, 4 and 7 lie on the top and bottom edges; the rest are vertical.
                if (i == 0 || i == 7 || i == 3 || i == 4) {
                    edgeLength = this.horizontalLength;
                } else {
                    edgeLength = this.verticalLength;
                }
                // With horizontalLength 30, verticalLength 20, cornerArcLength 10 and 100 to
                // spend: piece 0 leaves 70, its corner 60, piece 1 40, piece 2 20, its corner 10,
                // then piece 3 draws 10 of 30 and remaining becomes -20.
                if (remaining <= edgeLength) {
                    // drawEdge returns the full edge length, so after a partial piece remaining
                    // becomes zero or negative.
                    remaining -= drawEdge(canvas, i, remaining);
                } else {
                    float drawn = drawEdge(canvas, i, edgeLength);
                    remaining -= drawn;
                    if (remaining > 0.0f) {
                        float arcLength = this.cornerArcLength;
                        // A corner is tried only when length is left over after a full piece, and
                        // it is given at most its own arc length.
                        remaining -= remaining <= arcLength ? drawCorner(canvas, i, remaining) : drawCorner(canvas, i, arcLength);
                    }
                }
                i++;
            }
        }
    }

    public OverlayWithRectHoleView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
