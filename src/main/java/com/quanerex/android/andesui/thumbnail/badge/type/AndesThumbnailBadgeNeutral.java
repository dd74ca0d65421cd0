/*
 * Gives the NEUTRAL badge a solid gray fill and white content. Holder builds its single instance
 * on first access, and the private constructor keeps out any other instance.
 */
package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The NEUTRAL thumbnail badge type; {@link Holder#INSTANCE} is its one instance. */
public final class AndesThumbnailBadgeNeutral implements AndesThumbnailBadgeInterface {
    public static final class Holder {
        public static final AndesThumbnailBadgeNeutral INSTANCE = new AndesThumbnailBadgeNeutral();
    }

    private AndesThumbnailBadgeNeutral() {
    }

    @Override
    public AndesColor a(Context context, AndesThumbnailBadgeColorRole color) {
        // A new AndesColor on each call; any role other than BACKGROUND, null included, resolves
        // to white.
        return new AndesColor(color == AndesThumbnailBadgeColorRole.BACKGROUND ? R.color.andes_gray_550_solid : R.color.andes_text_color_white);
    }
}
