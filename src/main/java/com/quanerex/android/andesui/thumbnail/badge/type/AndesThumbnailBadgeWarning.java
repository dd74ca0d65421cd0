/*
 * Gives the WARNING badge an orange fill and white content. The nested Holder creates its single
 * instance on first access, and the private constructor blocks any further instance.
 */
package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The WARNING thumbnail badge type; {@link Holder#INSTANCE} is its one instance. */
public final class AndesThumbnailBadgeWarning implements AndesThumbnailBadgeInterface {
    public static final class Holder {
        public static final AndesThumbnailBadgeWarning INSTANCE = new AndesThumbnailBadgeWarning();
    }

    private AndesThumbnailBadgeWarning() {
    }

    @Override
    public AndesColor a(Context context, AndesThumbnailBadgeColorRole color) {
        // Each call returns a new AndesColor; any role but BACKGROUND, null included, gives white.
        return new AndesColor(color == AndesThumbnailBadgeColorRole.BACKGROUND ? R.color.andes_orange_500 : R.color.andes_text_color_white);
    }
}
