/*
 * Card type fixed to StandardType.INSTANCE; callers can share the static instance instead of
 * building new ones.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.andesui.card.type.StandardType;

public final class StandardCardType extends SealedCardType {
    public static final StandardCardType instance = new StandardCardType();

    public StandardCardType() {
        super(StandardType.INSTANCE);
    }
}
