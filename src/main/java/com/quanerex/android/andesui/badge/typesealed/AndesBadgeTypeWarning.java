/*
 * Supplies the warning pill's colour, the andes_orange_500 resource looked up through the given
 * context on each call; loud pills keep the inherited default text colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The WARNING pill type; {@link #INSTANCE} is its one instance. */
public final class AndesBadgeTypeWarning extends AndesBadgeTypeSealed {
    public static final AndesBadgeTypeWarning INSTANCE = new AndesBadgeTypeWarning();

    private AndesBadgeTypeWarning() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_orange_500);
    }
}
