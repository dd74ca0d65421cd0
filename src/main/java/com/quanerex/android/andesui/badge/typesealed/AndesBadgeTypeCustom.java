/*
 * Lets a pill use two caller-given colours instead of a fixed resource, with backgroundColor
 * serving as the type colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import com.quanerex.android.andesui.color.AndesColor;

/** A pill type with colours of its own: the background first, then the text. */
public final class AndesBadgeTypeCustom extends AndesBadgeTypeSealed {
    public final AndesColor backgroundColor;
    public final AndesColor textColor;

    public AndesBadgeTypeCustom(AndesColor backgroundColor, AndesColor textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int primaryColor(Context context) {
        return backgroundColor.colorInt(context);
    }

    /**
     * Replaces the default white, so a loud pill writes in textColor; quiet pills still write in
     * backgroundColor.
     */
    @Override
    public int loudTextColor(Context context) {
        return textColor.colorInt(context);
    }
}
