package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A pill's type: the colour that a loud pill fills with and that a quiet pill tints its
 * background and text with.
 */
public abstract class AndesBadgeTypeSealed {
    /** The type's colour. */
    public abstract int primaryColor(Context context);

    /** The text colour of a loud pill. */
    public int loudTextColor(Context context) {
        return ContextCompat.getColor(context, com.tortadex.driver.R.color.andes_text_color_white);
    }
}
