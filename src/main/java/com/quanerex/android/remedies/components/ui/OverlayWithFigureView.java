/*
 * Base view that paints a coloured overlay over its whole area with a figure-shaped hole, plus a
 * ring and a progress stroke around the figure. onDraw passes the canvas to the subclass's
 * drawFigure unless the view is marked destroyed, and subclasses choose the shape while sharing
 * the four paints and figureRect. Colours, stroke width and progress go in through setters that
 * only store values, so changes appear on the next draw.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class OverlayWithFigureView extends View {
    /**
     * Stroke paint for the ring around the figure; its colour comes from
     * setBackgroundColor(String), not from the View background.
     */
    public final Paint backgroundPaint;
    public final Paint clearOverlayPaint;
    /**
     * When true, onDraw skips both the View's own drawing and drawFigure.
     */
    public boolean destroyed;
    public RectF figureRect = new RectF();
    public boolean invertOverlay;
    /**
     * Progress is read against this fixed 100 and setProgress does not clamp, so values above 100
     * ask for more than a full ring or outline.
     */
    public final float max = 100.0f;
    public final Paint overlayPaint;
    public float progress;
    public final Paint progressPaint;
    public float strokeWidth;

    public OverlayWithFigureView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        // The view draws into its own bitmap, so CLEAR erases only
        // the pixels drawn there.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlay.setStyle(Paint.Style.FILL);
        overlay.setAntiAlias(true);
        this.overlayPaint = overlay;
        Paint clearOverlay = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearOverlay.setStyle(Paint.Style.FILL);
        clearOverlay.setAntiAlias(true);
        // CLEAR makes every covered pixel fully transparent, which is how subclasses cut the hole
        // out of the overlay.
        clearOverlay.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearOverlayPaint = clearOverlay;
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setStyle(Paint.Style.STROKE);
        background.setAntiAlias(true);
        // strokeWidth is still 0 here, so both stroke paints start as hairlines until
        // setStrokeWidth is called.
        background.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint = background;
        Paint progressStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressStroke.setStyle(Paint.Style.STROKE);
        progressStroke.setAntiAlias(true);
        // Round caps let the progress stroke reach half a stroke width past each end point.
        progressStroke.setStrokeCap(Paint.Cap.ROUND);
        progressStroke.setStrokeWidth(this.strokeWidth);
        // SRC makes the progress stroke replace the pixels under it instead of blending with the
        // ring.
        progressStroke.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.progressPaint = progressStroke;
    }

    public final Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public final Paint getClearOverlayPaint() {
        return this.clearOverlayPaint;
    }

    public abstract void drawFigure(Canvas canvas);

    public final RectF getFigureRect() {
        return this.figureRect;
    }

    public final boolean getInvertOverlay() {
        return this.invertOverlay;
    }

    public final float getMax() {
        return this.max;
    }

    public final Paint getOverlayPaint() {
        return this.overlayPaint;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final Paint getProgressPaint() {
        return this.progressPaint;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (!this.destroyed) {
            super.onDraw(canvas);
            drawFigure(canvas);
        }
    }

    /**
     * This String overload colours the ring paint, while View.setBackgroundColor(int) still sets
     * the view's own background. Null or empty falls back to a transparent resource colour; any
     * other text goes to Color.parseColor, which throws IllegalArgumentException on a string it
     * cannot parse.
     */
    public final void setBackgroundColor(String color) {
        int resolved;
        if (color == null || color.length() == 0) {
            resolved = getResources().getColor(R.color.andes_transparent);
        } else {
            resolved = Color.parseColor(color);
        }
        this.backgroundPaint.setColor(resolved);
    }

    public final void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public final void setFigureRect(RectF rectF) {
        LandingUtils.checkParameterNotNull(rectF, "<set-?>");
        this.figureRect = rectF;
    }

    public final void setInvertOverlay(boolean invertOverlay) {
        this.invertOverlay = invertOverlay;
    }

    public final void setOverlayColor(String color) {
        int resolved;
        if (color == null || color.length() == 0) {
            // The overlay falls back to the iv_background resource colour rather than to
            // transparent.
            resolved = getResources().getColor(R.color.iv_background);
        } else {
            resolved = Color.parseColor(color);
        }
        this.overlayPaint.setColor(resolved);
    }

    public final void setProgress(float f) {
        this.progress = f;
    }

    public final void setProgressColor(String color) {
        int resolved;
        if (color == null || color.length() == 0) {
            resolved = getResources().getColor(R.color.andes_transparent);
        } else {
            resolved = Color.parseColor(color);
        }
        this.progressPaint.setColor(resolved);
    }

    public final void setStrokeWidth(float f) {
        Context context = getContext();
        LandingUtils.checkNotNullValue(context, "context");
        // The result is truncated to whole pixels. For example, 2
        // at density 3 gives 6.
        this.strokeWidth = (float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics()));
        // Only the two stroke paints take the width; the overlay and clear paints are fills and
        // ignore it.
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
    }
}
