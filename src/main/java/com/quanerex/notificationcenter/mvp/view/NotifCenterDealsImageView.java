/*
 * Sizes its image from the width alone: the height is the width divided by ASPECT_RATIO, and the
 * height spec is ignored.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image view whose height follows its width at a fixed aspect ratio.
 */
@Keep
public class NotifCenterDealsImageView extends SimpleDraweeView {

    /**
     * The ratio is width over height, so the image is 3.14 times as wide as it is tall.
     */
    private static final double ASPECT_RATIO = 3.14;

    public NotifCenterDealsImageView(Context context) {
        this(context, null);
    }

    public NotifCenterDealsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifCenterDealsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // getSize ignores the spec's mode, so an UNSPECIFIED width spec can produce a width of 0
        // and therefore a height of 0.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 628 px gives 628 / 3.14 = 200 px. The cast drops the fraction, so a
        // width of 100 px gives 31 rather than 31.8.
        final int height = (int) (width / ASPECT_RATIO);
        setMeasuredDimension(width, height);
    }
}
