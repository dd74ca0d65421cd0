package com.quanerex.android.andesui.card.type;

import android.view.View;
import com.quanerex.android.andesui.color.AndesColor;

/**
 * A card whose type bar takes the caller's colour.
 */
public final class CustomType implements CardType {
    public final AndesColor color;

    public CustomType(AndesColor color) {
        this.color = color;
    }

    public AndesColor color() {
        return color;
    }

    public int primaryVisibility() {
        return View.VISIBLE;
    }
}
