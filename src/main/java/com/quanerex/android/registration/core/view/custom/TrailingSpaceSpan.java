/*
 * Replacement span that draws its text followed by one space while reserving extra width after it:
 * two space widths, or four when useWideSpacing is set. The reserved width beyond the drawn space
 * stays blank.
 */
package com.quanerex.android.registration.core.view.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class TrailingSpaceSpan extends ReplacementSpan {

    public final boolean useWideSpacing;

    public TrailingSpaceSpan(final boolean useWideSpacing) {
        this.useWideSpacing = useWideSpacing;
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence charSequence, final int start, final int end,
        final Paint.FontMetricsInt fontMetricsInt) {
        // Example: a space of 5 px and text of 40 px give 50, or 60 with wide spacing; the float
        // sum is truncated to int.
        final float spaceWidth = useWideSpacing ? paint.measureText(" ", 0, 1) * 4 : paint.measureText(" ", 0, 1) * 2;
        return (int) (spaceWidth + paint.measureText(charSequence, start, end));
    }

    @Override
    public final void draw(final Canvas canvas, final CharSequence charSequence, final int start, final int end, final float x,
        final int top, final int y,
        final int bottom, final Paint paint) {
        canvas.drawText(charSequence.subSequence(start, end) + " ", x, y, paint);
    }
}
