/*
 * Base for the card type variants: subclasses pass one CardType, which stays in the public final
 * field.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.andesui.card.type.CardType;

public abstract class SealedCardType {

    public final CardType cardType;

    public SealedCardType(CardType cardType) {
        this.cardType = cardType;
    }
}
