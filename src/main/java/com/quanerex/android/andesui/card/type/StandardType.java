/*
 * Card type that removes the type bar from primary cards, while still supplying a colour through
 * the interface.
 */
package com.quanerex.android.andesui.card.type;

import android.view.View;
import com.quanerex.android.andesui.color.AndesColor;

/**
 * A plain card: no type bar.
 */
public final class StandardType implements CardType {
    public static final StandardType INSTANCE = new StandardType();

    public AndesColor color() {
        return new AndesColor("#00000000");
    }

    public int primaryVisibility() {
        // GONE, unlike INVISIBLE, also gives up the bar's layout space.
        return View.GONE;
    }
}
