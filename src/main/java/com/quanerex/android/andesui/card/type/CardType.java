package com.quanerex.android.andesui.card.type;

import com.quanerex.android.andesui.color.AndesColor;

/**
 * What a card's type shows: the colour of its type bar and whether a primary card shows that bar
 * (a view visibility).
 */
public interface CardType {
    AndesColor color();

    int primaryVisibility();
}
