/*
 * Card type fixed to PromotionType.INSTANCE, with a shared static instance; equality is identity
 * because equals is not overridden.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.andesui.card.type.PromotionType;

public final class PromotionCardType extends SealedCardType {
    public static final PromotionCardType instance = new PromotionCardType();

    public PromotionCardType() {
        super(PromotionType.INSTANCE);
    }
}
