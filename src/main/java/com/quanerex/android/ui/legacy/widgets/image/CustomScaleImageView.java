/*
 * Image view that rebuilds its image matrix on each frame change when the scale type is MATRIX, a
 * drawable is set and the custom type is FIT_HEIGHT_CROP_WIDTH, so the drawable fills the
 * available height and is centered horizontally, cropping any extra width. Every other case uses
 * the parent's frame handling unchanged.
 */
package com.quanerex.android.ui.legacy.widgets.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

@Deprecated
class CustomScaleImageView extends MLImageView {
    public CustomScaleType customScaleType;

    @Override
    public final boolean setFrame(int i, int i2, int i3, int i4) {
        if (getScaleType() != ImageView.ScaleType.MATRIX || getDrawable() == null || this.customScaleType != CustomScaleType.FIT_HEIGHT_CROP_WIDTH) {
            return super.setFrame(i, i2, i3, i4);
        }
        Matrix imageMatrix = getImageMatrix();
        int availableWidth = ((i3 - i) - getPaddingLeft()) - getPaddingRight();
        int availableHeight = ((i4 - i2) - getPaddingTop()) - getPaddingBottom();
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        // Scale to fit the height and center the image horizontally
        float scale = ((float) availableHeight) / ((float) getDrawable().getIntrinsicHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Example: 300x400 available and a 200x100 drawable give scale 4, scaled width 800 and
        // offset (300 - 800) * 0.5 = -250, cropping 250 pixels on each side.
        imageMatrix.postTranslate((availableWidth - intrinsicWidth * scale) * 0.5f, 0.0f);
        setImageMatrix(imageMatrix);
        return super.setFrame(i, i2, i3, i4);
    }

    public enum CustomScaleType {
        FIT_HEIGHT_CROP_WIDTH
    }

    public CustomScaleImageView(Context context) {
        super(context, null);
    }

    public CustomScaleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
