/*
 * Card type fixed to HighlightType.INSTANCE; callers can share the static instance, though the
 * constructor stays public.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.andesui.card.type.HighlightType;

public final class HighlightCardType extends SealedCardType {
    public static final HighlightCardType instance = new HighlightCardType();

    public HighlightCardType() {
        super(HighlightType.INSTANCE);
    }
}
