package com.quanerex.android.andesui.card.bodyPadding;

/**
 * Padding around a card's body, in dp.
 */
public enum AndesCardBodyPadding {
    NONE(0),
    SMALL(8),
    MEDIUM(16),
    LARGE(24),
    XLARGE(32);

    public final int value;

    AndesCardBodyPadding(int value) {
        this.value = value;
    }

    /**
     * The constant with that name, whatever its case.
     */
    public static AndesCardBodyPadding fromString(String name) {
        return valueOf(name.toUpperCase(java.util.Locale.ROOT));
    }
}
