/*
 * Card type that carries a caller-chosen AndesColor. It wraps the color in a CustomType for the
 * base class and also keeps it in a field, so instances compare, hash and print by that color
 * alone.
 */
package com.quanerex.android.andesui.card.typesealed;

import com.quanerex.android.andesui.card.type.CustomType;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CustomCardType extends SealedCardType {
    public final AndesColor color;

    public CustomCardType(AndesColor andesColor) {
        super(new CustomType(andesColor));
        this.color = andesColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomCardType)) {
            return false;
        }
        CustomCardType customCardType = (CustomCardType) obj;
        // Equality rests only on color, compared null-safely; the CardType held by the base class
        // is not consulted.
        if (!LandingUtils.equalsNullSafe(this.color, customCardType.color)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.color.hashCode();
    }

    public String toString() {
        return "Custom(color=" + this.color + ")";
    }
}
