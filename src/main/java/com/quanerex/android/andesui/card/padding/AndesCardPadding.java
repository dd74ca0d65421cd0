package com.quanerex.android.andesui.card.padding;

import android.content.Context;

/**
 * Padding around a card's title and body, in dp.
 */
public enum AndesCardPadding {
    NONE(0),
    SMALL(8),
    MEDIUM(16),
    LARGE(24),
    XLARGE(32);

    public final int value;

    AndesCardPadding(int value) {
        this.value = value;
    }

    /**
     * The constant with that name, whatever its case.
     */
    public static AndesCardPadding fromString(String name) {
        return valueOf(name.toUpperCase(java.util.Locale.ROOT));
    }

    /**
     * The sizes that the card factory reads: this padding itself.
     */
    public AndesCardPadding getPadding$components_release() {
        return this;
    }

    public int paddingSize(Context context) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public int titleHeight(Context context) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
