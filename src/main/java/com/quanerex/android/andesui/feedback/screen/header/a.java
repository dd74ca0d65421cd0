package com.quanerex.android.andesui.feedback.screen.header;

import android.graphics.drawable.Drawable;

/**
 * A feedback screen's header image and how it is shown.
 */
public final class a {
    public final Drawable image;
    public final f style;

    public a(Drawable image, f style) {
        this.image = image;
        this.style = style;
    }
}
