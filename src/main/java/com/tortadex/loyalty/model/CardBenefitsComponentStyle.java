/*
 * Immutable style holding four optional parts: a background color string, inner spacing, a
 * background and outer spacing. All four are exposed through the ComponentStyleProtocol getters.
 * The constructor checks no argument, so any part may be null. equals, hashCode and toString treat
 * null as an ordinary value, which gives the class value semantics over all four fields.
 */
package com.tortadex.loyalty.model;

import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class CardBenefitsComponentStyle implements ComponentStyleProtocol {
    private final String backgroundColor;
    private final ComponentSpacing spacing;
    private final ComponentBackground background;
    private final ComponentSpacing outerSpacing;

    public CardBenefitsComponentStyle(String backgroundColor,
                                      ComponentSpacing spacing,
                                      ComponentBackground background,
                                      ComponentSpacing outerSpacing) {
        // Every argument is stored as given, null included; nothing is copied or validated.
        this.backgroundColor = backgroundColor;
        this.spacing = spacing;
        this.background = background;
        this.outerSpacing = outerSpacing;
    }

    @Override
    public final ComponentBackground getBackground() {
        return this.background;
    }

    @Override
    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final ComponentSpacing getOuterSpacing() {
        return this.outerSpacing;
    }

    @Override
    public final ComponentSpacing getSpacing() {
        return this.spacing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test rejects null and any other style class, even one that has the same
        // four fields.
        if (!(other instanceof CardBenefitsComponentStyle)) return false;
        CardBenefitsComponentStyle cardBenefitsComponentStyle =
                (CardBenefitsComponentStyle) other;
        // Equal only when all four fields match pairwise through LandingUtils.equalsNullSafe, so a
        // null field matches only a null field.
        return LandingUtils.equalsNullSafe(this.backgroundColor,
                cardBenefitsComponentStyle.backgroundColor) &&
                LandingUtils.equalsNullSafe(this.spacing,
                        cardBenefitsComponentStyle.spacing) &&
                LandingUtils.equalsNullSafe(this.background,
                        cardBenefitsComponentStyle.background) &&
                LandingUtils.equalsNullSafe(this.outerSpacing,
                        cardBenefitsComponentStyle.outerSpacing);
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with multiplier 31, using 0 for null. With every field null the
        // result is 0. With only outerSpacing set, the result is just outerSpacing.hashCode(),
        // because each earlier term is 0.
        return (((((this.backgroundColor == null ? 0 : this.backgroundColor.hashCode()) * 31 +
                (this.spacing == null ? 0 : this.spacing.hashCode())) * 31 +
                (this.background == null ? 0 : this.background.hashCode()))) * 31 +
                (this.outerSpacing == null ? 0 : this.outerSpacing.hashCode()));
    }

    @Override
    public String toString() {
        // Produces text such as CardBenefitsComponentStyle(backgroundColor=null, spacing=null,
        // background=null, outerSpacing=null) when every part is absent.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CardBenefitsComponentStyle(backgroundColor=");
        stringBuilder.append(this.backgroundColor);
        stringBuilder.append(", spacing=");
        stringBuilder.append(this.spacing);
        stringBuilder.append(", background=");
        stringBuilder.append(this.background);
        stringBuilder.append(", outerSpacing=");
        stringBuilder.append(this.outerSpacing);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
