/*
 * Supplies the red fill and white content of the ERROR badge. Its single instance is created by
 * the nested Holder on first access, and the private constructor allows no other instance.
 */
package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The ERROR thumbnail badge type; {@link Holder#INSTANCE} is its one instance. */
public final class AndesThumbnailBadgeError implements AndesThumbnailBadgeInterface {
    public static final class Holder {
        public static final AndesThumbnailBadgeError INSTANCE = new AndesThumbnailBadgeError();
    }

    private AndesThumbnailBadgeError() {
    }

    @Override
    public AndesColor a(Context context, AndesThumbnailBadgeColorRole color) {
        // Each call returns a new AndesColor, and any role but BACKGROUND, null included, yields
        // white.
        return new AndesColor(color == AndesThumbnailBadgeColorRole.BACKGROUND ? R.color.andes_red_500 : R.color.andes_text_color_white);
    }
}
