/*
 * Caches the sizes used by ChipView's width animations: the width measured without the cross, the
 * cross drawable's intrinsic width, the current animated width and the last cross bounds. measure
 * fills these values once per attachment, and ChipView.onDetachedFromWindow resets them to zero.
 */
package com.tortadex.android.maps.filter.chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

public final class ChipMetrics {
    public Drawable crossDrawable;
    public int measuredWidth;
    public int crossWidth;
    public int fullWidth;
    public Rect bounds;
    public final int kind;

    public ChipMetrics(Context context, int kind) {
        this.kind = kind;
        this.crossDrawable = ContextCompat.getDrawable(context, R.drawable.maps_chip_vector_drawable_appear);
    }

    /**
     * Width of a checked chip is the measured width plus the cross width minus the close-icon left
     * padding. For example, 100 measured, a 24 px cross and 8 px padding give 116.
     */
    public final int getChipWidth(Context context) {
        return this.measuredWidth + getCrossLeftGap(context);
    }

    public final int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public final int getCrossLeftGap(Context context) {
        return this.crossWidth - context.getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_ic_close_left_padding);
    }

    /**
     * Returns an empty rect until animateAppear has stored bounds, so callers never receive null.
     */
    public final Rect getBounds() {
        Rect rect = this.bounds;
        return rect == null ? new Rect(0, 0, 0, 0) : rect;
    }

    public final int getFullWidth() {
        return this.fullWidth;
    }

    public final void measure(AppCompatCheckBox chipView) {
        // Captures sizes only while either cached value is zero, so later onMeasure passes do not
        // overwrite the baseline with an animated width. If the cross drawable is null or has zero
        // intrinsic width, the test stays true and the values are recaptured on each pass.
        if (this.measuredWidth == 0 || this.crossWidth == 0) {
            Drawable drawable = this.crossDrawable;
            if (drawable != null) {
                this.crossWidth = drawable.getIntrinsicWidth();
            }
            this.measuredWidth = chipView.getMeasuredWidth();
            this.fullWidth = chipView.getMeasuredWidth();
        }
    }

    public final void setFullWidth(int i) {
        this.fullWidth = i;
    }
}
