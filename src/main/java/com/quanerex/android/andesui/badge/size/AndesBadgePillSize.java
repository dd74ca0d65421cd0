/*
 * Each size holds a height and a text size as dimension resource ids, which AndesBadgePill
 * resolves through its resources on every refresh.
 */
package com.quanerex.android.andesui.badge.size;

import com.tortadex.driver.R;

/** The height and text size of a pill. */
public enum AndesBadgePillSize {
    SMALL(R.dimen.andes_badge_small_height, R.dimen.andes_badge_small_text),
    LARGE(R.dimen.andes_badge_large_height, R.dimen.andes_badge_large_text);

    public final int height;
    public final int textSize;

    AndesBadgePillSize(int height, int textSize) {
        this.height = height;
        this.textSize = textSize;
    }
}
