package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The SUCCESS thumbnail badge type; {@link b#a_3} is its one instance. */
public final class i implements AndesThumbnailBadgeInterface {
    public static final class b {
        public static final i a_3 = new i();
    }

    private i() {
    }

    @Override
    public AndesColor a(Context context, e color) {
        return new AndesColor(color == e.BACKGROUND ? R.color.andes_green_500 : R.color.andes_text_color_white);
    }
}
