package com.quanerex.android.andesui.card.type;

import com.quanerex.android.andesui.color.AndesColor;

/** A card type's colour, under the optimiser's name. */
public interface e {
    AndesColor a();
}
