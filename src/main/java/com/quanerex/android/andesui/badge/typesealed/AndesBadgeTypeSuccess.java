/*
 * Supplies the success pill's colour, the andes_green_500 resource looked up through the given
 * context on each call; loud pills keep the inherited default text colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The SUCCESS pill type; {@link #INSTANCE} is its one instance. */
public final class AndesBadgeTypeSuccess extends AndesBadgeTypeSealed {
    public static final AndesBadgeTypeSuccess INSTANCE = new AndesBadgeTypeSuccess();

    private AndesBadgeTypeSuccess() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_green_500);
    }
}
