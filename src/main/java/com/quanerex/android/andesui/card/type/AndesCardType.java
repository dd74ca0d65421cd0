package com.quanerex.android.andesui.card.type;

/**
 * The card's kind: the value is the color of the bar at its left edge (0 for none).
 */
public enum AndesCardType {
    NONE(0),
    HIGHLIGHT(0xFF3483FA),
    ERROR(0xFFF23D4F),
    SUCCESS(0xFF00A650),
    WARNING(0xFFFF7733);

    public final int value;

    AndesCardType(int value) {
        this.value = value;
    }

    /**
     * The constant with that name, whatever its case.
     */
    public static AndesCardType fromString(String name) {
        return valueOf(name.toUpperCase(java.util.Locale.ROOT));
    }
}
