/*
 * Supplies the highlight pill's colour, the andes_accent_color_500 resource looked up through the
 * given context on each call; loud pills keep the inherited default text colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The HIGHLIGHT pill type; {@link #INSTANCE} is its one instance. */
public final class AndesBadgeTypeHighlight extends AndesBadgeTypeSealed {
    public static final AndesBadgeTypeHighlight INSTANCE = new AndesBadgeTypeHighlight();

    private AndesBadgeTypeHighlight() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_accent_color_500);
    }
}
