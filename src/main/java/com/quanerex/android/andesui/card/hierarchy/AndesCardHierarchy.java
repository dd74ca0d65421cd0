package com.quanerex.android.andesui.card.hierarchy;

import com.quanerex.android.andesui.color.AndesColor;

/**
 * How a card stands out: the value is its background color.
 */
public enum AndesCardHierarchy {
    PRIMARY(0xFFFFFFFF),
    SECONDARY(0xFFF5F5F5);

    public final int value;

    AndesCardHierarchy(int value) {
        this.value = value;
    }

    /**
     * The constant with that name, whatever its case.
     */
    public static AndesCardHierarchy fromString(String name) {
        return valueOf(name.toUpperCase(java.util.Locale.ROOT));
    }

    /**
     * The background that the card factory reads: this hierarchy itself.
     */
    public AndesCardHierarchy getHierarchy$components_release() {
        return this;
    }

    public AndesColor backgroundColor() {
        return new AndesColor(String.format("#%08X", value));
    }
}
