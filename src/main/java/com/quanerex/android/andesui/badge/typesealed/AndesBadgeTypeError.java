/*
 * Supplies the error pill's colour, the andes_red_500 resource looked up through the given context
 * on each call; loud pills keep the inherited default text colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The ERROR pill type; {@link #INSTANCE} is its one instance. */
public final class AndesBadgeTypeError extends AndesBadgeTypeSealed {
    public static final AndesBadgeTypeError INSTANCE = new AndesBadgeTypeError();

    private AndesBadgeTypeError() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_red_500);
    }
}
