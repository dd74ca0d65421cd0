/*
 * Base view for a dimming overlay with a figure cut out of it. It holds the four paints, the
 * figure rectangle and the progress that subclasses draw with. Setters only store values or set
 * paint colors and never invalidate, so callers must trigger a redraw themselves. onDraw hands the
 * canvas to drawFigure unless the view is marked destroyed.
 */
package com.quanerex.android.liveness_detection.liveness.ui;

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
    public final Paint backgroundPaint;
    public final Paint clearOverlayPaint;
    public boolean destroyed;
    public RectF figureRect = new RectF();
    public boolean invertOverlay;
    /**
     * Progress is read against this fixed max of 100, so it works as a percentage.
     */
    public final float max;
    public final Paint overlayPaint;
    public float progress;
    public final Paint progressPaint;
    /**
     * Still 0 when the stroke paints are built, so both start as hairlines until setStrokeWidth is
     * called.
     */
    public float strokeWidthPx;

    public OverlayWithFigureView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        this.max = 100.0f;
        // The CLEAR paint below punches the hole into this view's own
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.overlayPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        // CLEAR makes the covered pixels transparent, which is how subclasses open the hole in the
        // overlay.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearOverlayPaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setAntiAlias(true);
        paint3.setStrokeWidth((float) this.strokeWidthPx);
        this.backgroundPaint = paint3;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setAntiAlias(true);
        paint4.setStrokeCap(Paint.Cap.ROUND);
        paint4.setStrokeWidth((float) this.strokeWidthPx);
        // SRC makes the progress stroke replace the pixels beneath it instead of blending with
        // them.
        paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.progressPaint = paint4;
    }

    /**
     * Subclasses draw their whole figure here, and it runs only while the view is not destroyed.
     */
    public abstract void drawFigure(Canvas canvas);

    @Override
    public void onDraw(Canvas canvas) {
        LandingUtils.checkParameterNotNull(canvas, "canvas");
        if (!this.destroyed) {
            super.onDraw(canvas);
            drawFigure(canvas);
        }
    }

    /**
     * A null or empty string falls back to the transparent resource color. Any other value goes to
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    public final void setBackgroundColor(String str) {
        int i;
        if (str == null || str.length() == 0) {
            i = getResources().getColor(R.color.andes_transparent);
        } else {
            i = Color.parseColor(str);
        }
        this.backgroundPaint.setColor(i);
    }

    /**
     * Only blocks later draws; without an invalidate, what is on screen stays until the next draw.
     */
    public final void setDestroyed(boolean z) {
        this.destroyed = z;
    }

    /**
     * Stores the reference itself, so later changes to that RectF show on the next draw.
     */
    public final void setFigureRect(RectF rectF) {
        LandingUtils.checkParameterNotNull(rectF, "<set-?>");
        this.figureRect = rectF;
    }

    public final void setInvertOverlay(boolean z) {
        this.invertOverlay = z;
    }

    /**
     * Same fallback rule as setBackgroundColor, but the default is the ld_background resource
     * color.
     */
    public final void setOverlayColor(String str) {
        int i;
        if (str == null || str.length() == 0) {
            i = getResources().getColor(R.color.ld_background);
        } else {
            i = Color.parseColor(str);
        }
        this.overlayPaint.setColor(i);
    }

    public final void setProgress(float f) {
        this.progress = f;
    }

    /**
     * Same rule with a transparent default, so an empty string hides the progress stroke.
     */
    public final void setProgressColor(String str) {
        int i;
        if (str == null || str.length() == 0) {
            i = getResources().getColor(R.color.andes_transparent);
        } else {
            i = Color.parseColor(str);
        }
        this.progressPaint.setColor(i);
    }

    public final void setStrokeWidth(float f) {
        Context context = getContext();
        LandingUtils.checkNotNullValue(context, "context");
        // The pixel value is truncated to an int, for example 2.6 px becomes 2.
        this.strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
        // Both stroke paints get the same width, so the outline and the progress line up.
        this.backgroundPaint.setStrokeWidth(this.strokeWidthPx);
        this.progressPaint.setStrokeWidth(this.strokeWidthPx);
    }

    public final Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public final Paint getClearOverlayPaint() {
        return this.clearOverlayPaint;
    }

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
}
