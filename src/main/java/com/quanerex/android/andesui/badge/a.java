package com.quanerex.android.andesui.badge;

import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.badge.orientation.d;

/** A pill's icon and the side of the text it stands on. */
public final class a {
    public final d orientation;
    public final Drawable icon;

    public a(d orientation, Drawable icon) {
        this.orientation = orientation;
        this.icon = icon;
    }
}
