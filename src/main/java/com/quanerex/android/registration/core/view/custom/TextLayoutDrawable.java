/*
 * Drawable that paints a piece of text. The constructor styles a TextPaint with the screen
 * density, a dark grey colour and the medium font size, then lays the text out on a StaticLayout
 * exactly as wide as the text needs, so no line wraps. The layout's width and height become the
 * initial bounds reported as the intrinsic size. draw shifts the canvas to the current bounds'
 * top-left corner and paints the layout; alpha and colour filter changes go to the paint.
 */
package com.quanerex.android.registration.core.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

public final class TextLayoutDrawable extends Drawable {
    public final Rect bounds = new Rect();
    public StaticLayout layout;
    public final TextPaint paint = new TextPaint(1);

    public TextLayoutDrawable(Context context, CharSequence str) {
        // The paint's density keeps measurement and drawing in line with the screen's density.
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setDither(true);
        paint.setColor(ContextCompat.getColor(context, R.color.registration_custom_dark_grey));
        paint.setTextSize(context.getResources().getDimension(R.dimen.ui_fontsize_medium));

        // Width is rounded up so the text fits, e.g. a desired width of 47.3 px gives 48.
        // Multiplier 1.0 and extra 0 keep normal line spacing; false drops the extra font padding.
        StaticLayout staticLayout = new StaticLayout(str, paint,
            (int) Math.ceil((double) Layout.getDesiredWidth(str, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
            false);
        this.layout = staticLayout;
        this.bounds.set(0, 0, staticLayout.getWidth(), this.layout.getHeight());
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();
        int saveCount = canvas.save();
        canvas.translate((float) rect.left, (float) rect.top);
        this.layout.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onBoundsChange(Rect newBounds) {
        // After this the intrinsic size follows the bounds set by the owner, not the text's own
        // size.
        this.bounds.set(newBounds);
    }

    @Override
    public final int getIntrinsicHeight() {
        // Returns -1, meaning no intrinsic size, while bounds are empty, e.g. for empty text,
        // whose layout is 0 wide.
        return this.bounds.isEmpty() ? -1 : this.bounds.bottom - this.bounds.top;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.bounds.isEmpty() ? -1 : this.bounds.right - this.bounds.left;
    }

    @Override
    public final void setAlpha(int alpha) {
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (this.paint.getColorFilter() != colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }

    @Override
    public final int getOpacity() {
        // Translucent, because only the glyph pixels are painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
