/*
 * Span that draws its text followed by one space and reports a width of text plus two spaces,
 * leaving a space's worth of empty room. For example, 40 px of text with a 5 px space measures 50
 * px but draws 45 px. Line height is unchanged.
 */
package com.quanerex.android.login;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PaddedTextSpan extends ReplacementSpan {
    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float padding = paint.measureText(" ", 0, 1) * 2.0f;
        return (int) (paint.measureText(text, start, end) + padding);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(((Object) text.subSequence(start, end)) + " ", x, y, paint);
    }
}
