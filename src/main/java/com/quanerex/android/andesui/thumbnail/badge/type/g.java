package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The HIGHLIGHT thumbnail badge type; {@link b#a_3} is its one instance. */
public final class g implements AndesThumbnailBadgeInterface {
    public static final class b {
        public static final g a_3 = new g();
    }

    private g() {
    }

    @Override
    public AndesColor a(Context context, e color) {
        return new AndesColor(color == e.BACKGROUND ? R.color.andes_accent_color_500 : R.color.andes_text_color_white);
    }
}
