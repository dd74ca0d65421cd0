/*
 * Supplies the neutral pill's colour, the andes_gray_550_solid resource looked up through the
 * given context on each call; loud pills keep the inherited default text colour.
 */
package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The NEUTRAL pill type; {@link #INSTANCE} is its one instance. */
public final class AndesBadgeTypeNeutral extends AndesBadgeTypeSealed {
    public static final AndesBadgeTypeNeutral INSTANCE = new AndesBadgeTypeNeutral();

    private AndesBadgeTypeNeutral() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_gray_550_solid);
    }
}
