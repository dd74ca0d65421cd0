package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The WARNING thumbnail badge type; {@link b#a_3} is its one instance. */
public final class j implements AndesThumbnailBadgeInterface {
    public static final class b {
        public static final j a_3 = new j();
    }

    private j() {
    }

    @Override
    public AndesColor a(Context context, e color) {
        return new AndesColor(color == e.BACKGROUND ? R.color.andes_orange_500 : R.color.andes_text_color_white);
    }
}
