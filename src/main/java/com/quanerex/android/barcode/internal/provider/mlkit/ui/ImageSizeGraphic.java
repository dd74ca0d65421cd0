/*
 * Draws a fixed diagnostic label with the input image's width and height near the overlay's
 * top-left corner, in white 60 px text with a shadow of radius 5 and no offset.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanerex.android.scanner.base.ui.OverlayGraphic;

import java.math.BigDecimal;

public final class ImageSizeGraphic extends OverlayGraphic {

    public final int width;
    public final int height;
    public final Paint textPaint;

    public ImageSizeGraphic(int width, int height) {
        this.width = width;
        this.height = height;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(60.0f);
        paint.setShadowLayer(5.0f, BigDecimal.ZERO.floatValue(), BigDecimal.ZERO.floatValue(), -16777216);
        textPaint = paint;
    }

    @Override
    public final synchronized void draw(final Canvas canvas) {
        if (canvas != null) {
            // The text baseline sits at (30, 90) in canvas pixels; a null canvas draws nothing.
            canvas.drawText("InputImage size: " + width + "x" + height, 30.0f, 90.0f, textPaint);
        }
    }
}
