/*
 * Draws one detected barcode on a camera overlay. Its bounding box is mapped from image
 * coordinates into view coordinates with the overlay's scale and offsets, then outlined in white.
 * The box is labelled with the barcode's raw value in black text on a white strip above its
 * top-left corner. The paints are built once in the constructor and reused on every draw.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.quanerex.android.scanner.base.ui.OverlayGraphic;

public final class BarcodeGraphic extends OverlayGraphic {

    /**
     * May be null, in which case draw paints nothing.
     */
    public final Barcode barcode;
    public final Paint strokePaint;
    public final Paint textPaint;
    public final Paint backgroundPaint;

    public BarcodeGraphic(final Barcode barcode) {
        super();
        this.barcode = barcode;
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(54.0f);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(final Canvas canvas) {
        Barcode detected = barcode;
        if (detected != null) {
            final RectF rect = new RectF(detected.getBoundingBox());
            // Both x edges go through x * scale - offsetX and are then reordered, so a negative
            // scale still gives left <= right. For example, a box from 10 to 50 with scale -2 and
            // offsetX 0 maps to -20 and -100, which are stored as left -100 and right -20. Top and
            // bottom are mapped the same way but are not reordered.
            float left = rect.left * getOverlay().scale - getOverlay().offsetX;
            float right = rect.right * getOverlay().scale - getOverlay().offsetX;
            rect.left = Math.min(left, right);
            rect.right = Math.max(left, right);
            rect.top = (rect.top * getOverlay().scale) - getOverlay().offsetY;
            rect.bottom = (rect.bottom * getOverlay().scale) - getOverlay().offsetY;
            if (canvas != null) {
                canvas.drawRect(rect, strokePaint);
            }
            String measured = detected.getRawValue();
            final float textWidth = textPaint.measureText(measured == null ? "" : measured);
            if (canvas != null) {
                float boxLeft = rect.left;
                float boxTop = rect.top;
                // The white strip rises 62 px above the box top, enough for the 54 px text. It
                // starts 4 px left of the box and ends 8 px past the measured text width.
                canvas.drawRect(boxLeft - 4.0f, boxTop - 62.0f, boxLeft + textWidth + 8.0f, boxTop, backgroundPaint);
            }
            if (canvas != null) {
                String text = detected.getRawValue();
                if (text == null) {
                    text = "";
                }
                canvas.drawText(text, rect.left, rect.top - 4.0f, textPaint);
            }
        }
    }
}
