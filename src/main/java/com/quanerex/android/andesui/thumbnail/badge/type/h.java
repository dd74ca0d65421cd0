package com.quanerex.android.andesui.thumbnail.badge.type;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;

/** The NEUTRAL thumbnail badge type; {@link b#a_3} is its one instance. */
public final class h implements AndesThumbnailBadgeInterface {
    public static final class b {
        public static final h a_3 = new h();
    }

    private h() {
    }

    @Override
    public AndesColor a(Context context, e color) {
        return new AndesColor(color == e.BACKGROUND ? R.color.andes_gray_550_solid : R.color.andes_text_color_white);
    }
}
