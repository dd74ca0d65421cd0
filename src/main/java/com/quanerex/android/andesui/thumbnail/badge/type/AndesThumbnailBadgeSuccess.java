/*
 * Gives the SUCCESS badge a green fill and white content. The nested Holder creates its single
 * instance on first access, and the private constructor forbids others.
 */
package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The SUCCESS thumbnail badge type; {@link Holder#INSTANCE} is its one instance. */
public final class AndesThumbnailBadgeSuccess implements AndesThumbnailBadgeInterface {
    public static final class Holder {
        public static final AndesThumbnailBadgeSuccess INSTANCE = new AndesThumbnailBadgeSuccess();
    }

    private AndesThumbnailBadgeSuccess() {
    }

    @Override
    public AndesColor a(Context context, AndesThumbnailBadgeColorRole color) {
        // Each call returns a new AndesColor; CONTENT or a null role give white.
        return new AndesColor(color == AndesThumbnailBadgeColorRole.BACKGROUND ? R.color.andes_green_500 : R.color.andes_text_color_white);
    }
}
