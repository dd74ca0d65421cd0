package com.quanerex.android.andesui.card.style;

import android.content.Context;

import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy;

/**
 * How a card is drawn: the value is its elevation in dp (0 for an outlined card).
 */
public enum AndesCardStyle {
    ELEVATED(2),
    OUTLINE(0);

    public final int value;

    AndesCardStyle(int value) {
        this.value = value;
    }

    /**
     * The constant with that name, whatever its case.
     */
    public static AndesCardStyle fromString(String name) {
        return valueOf(name.toUpperCase(java.util.Locale.ROOT));
    }

    /**
     * The elevation that the card factory reads: this style itself.
     */
    public AndesCardStyle getStyle$components_release() {
        return this;
    }

    public float elevation(Context context, AndesCardHierarchy hierarchy) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
