package com.quanerex.android.andesui.feedback.screen.header;

import android.graphics.drawable.Drawable;

/**
 * A feedback screen's header image and how it is shown.
 */
public final class AndesFeedbackScreenAsset {
    public final Drawable image;
    public final AndesFeedbackScreenAssetStyle style;

    public AndesFeedbackScreenAsset(Drawable image, AndesFeedbackScreenAssetStyle style) {
        this.image = image;
        this.style = style;
    }
}
