/*
 * Holds the values a card is configured from: title and body text, outer and body padding, style,
 * hierarchy and type. Each field is final and set once in the constructor without checks, so nulls
 * reach whatever reads them.
 */
package com.quanerex.android.andesui.card.factory;

import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding;
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy;
import com.quanerex.android.andesui.card.padding.AndesCardPadding;
import com.quanerex.android.andesui.card.style.AndesCardStyle;
import com.quanerex.android.andesui.card.typesealed.SealedCardType;

/**
 * What a card is given: its texts, paddings, style, hierarchy and type.
 */
public final class AndesCardAttrs {
    public final String title;
    public final String bodyText;
    public final AndesCardPadding padding;
    public final AndesCardBodyPadding bodyPadding;
    public final AndesCardStyle style;
    public final AndesCardHierarchy hierarchy;
    /**
     * This type is a SealedCardType, not the AndesCardType enum that AndesCard.setType takes.
     */
    public final SealedCardType type;

    public AndesCardAttrs(String title, String bodyText, AndesCardPadding padding, AndesCardBodyPadding bodyPadding, AndesCardStyle style, AndesCardHierarchy hierarchy, SealedCardType type) {
        this.title = title;
        this.bodyText = bodyText;
        this.padding = padding;
        this.bodyPadding = bodyPadding;
        this.style = style;
        this.hierarchy = hierarchy;
        this.type = type;
    }
}
