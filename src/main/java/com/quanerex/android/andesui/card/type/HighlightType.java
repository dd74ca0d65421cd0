/*
 * Singleton card type whose bar shows on primary cards, coloured from a fixed hex string.
 */
package com.quanerex.android.andesui.card.type;

import android.view.View;
import com.quanerex.android.andesui.color.AndesColor;

/**
 * A highlighted card: a blue type bar.
 */
public final class HighlightType implements CardType {
    public static final HighlightType INSTANCE = new HighlightType();

    public AndesColor color() {
        // Each call builds a new colour object rather than returning a cached one.
        return new AndesColor("#3483FA");
    }

    public int primaryVisibility() {
        return View.VISIBLE;
    }
}
