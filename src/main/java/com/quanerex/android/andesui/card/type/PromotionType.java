/*
 * Card type with a fixed colour string and a visible bar on primary cards, exposed through a
 * shared instance.
 */
package com.quanerex.android.andesui.card.type;

import android.view.View;
import com.quanerex.android.andesui.color.AndesColor;

/**
 * A promotion card: a green type bar.
 */
public final class PromotionType implements CardType {
    public static final PromotionType INSTANCE = new PromotionType();

    public AndesColor color() {
        // Each call returns a fresh colour object.
        return new AndesColor("#00A650");
    }

    public int primaryVisibility() {
        return View.VISIBLE;
    }
}
