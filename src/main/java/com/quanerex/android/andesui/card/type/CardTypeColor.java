package com.quanerex.android.andesui.card.type;

import com.quanerex.android.andesui.color.AndesColor;

/** A card type's colour. */
public interface CardTypeColor {
    AndesColor a();
}
