/*
 * Draws the maps_chevron_down drawable inside text. It centres the drawable between the line's
 * ascent and descent rather than leaving it on the bottom as the ALIGN_BOTTOM passed to the
 * superclass would. The owner passed in is stored and not read in draw().
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.tortadex.driver.R;

public final class ChevronImageSpan extends ImageSpan {
    public final int kind;
    public final Object owner;

    public ChevronImageSpan(final Object owner, @NonNull final Context context, final int kind) {
        super(context, R.drawable.maps_chevron_down, ALIGN_BOTTOM);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        switch (kind) {
            case 0:
                Drawable drawable = getDrawable();
                // save and restore keep the translation from carrying over to whatever the canvas
                // draws after this span.
                canvas.save();
                final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

                // With baseline y=100, ascent -30, descent 10 and a drawable 20 px tall, transY =
                // 100 - 30 + (40 - 20) / 2 = 80. The drawable then spans 80..100, centred at 90
                // like the 70..110 text band.
                int transY = y + fontMetricsInt.ascent + (fontMetricsInt.descent - fontMetricsInt.ascent -
                        drawable.getBounds().height()) / 2;
                canvas.translate(x, transY);
                drawable.draw(canvas);
                canvas.restore();
                break;
            default:
                Drawable d = getDrawable();
                canvas.save();
                final Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();

                int transY2 = y + fontMetricsInt2.ascent + (fontMetricsInt2.descent - fontMetricsInt2.ascent -
                        d.getBounds().height()) / 2;
                canvas.translate(x, transY2);
                d.draw(canvas);
                canvas.restore();
                break;
        }
    }
}
