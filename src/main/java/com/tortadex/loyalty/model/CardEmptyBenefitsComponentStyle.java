/*
 * Immutable style holding four optional parts: a background color string, inner spacing, a
 * background and outer spacing. All four are exposed through the ComponentStyleProtocol getters.
 * Its fields and value methods follow the same pattern as CardBenefitsComponentStyle. Because
 * equals tests its own class, an instance never equals a CardBenefitsComponentStyle, even one
 * built from the same four values. No argument is checked, so any part may be null.
 */
package com.tortadex.loyalty.model;

import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class CardEmptyBenefitsComponentStyle implements ComponentStyleProtocol {
    private final String backgroundColor;
    private final ComponentSpacing spacing;
    private final ComponentBackground background;
    private final ComponentSpacing outerSpacing;

    public CardEmptyBenefitsComponentStyle(String backgroundColor,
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
        // instanceof rejects null, and it also rejects the similar CardBenefitsComponentStyle
        // because the two are unrelated classes.
        if (!(other instanceof CardEmptyBenefitsComponentStyle)) return false;
        CardEmptyBenefitsComponentStyle cardEmptyBenefitsComponentStyle =
                (CardEmptyBenefitsComponentStyle) other;
        // Equal only when all four fields match pairwise through LandingUtils.equalsNullSafe,
        // where null matches only null.
        return LandingUtils.equalsNullSafe(this.backgroundColor,
                cardEmptyBenefitsComponentStyle.backgroundColor) &&
                LandingUtils.equalsNullSafe(this.spacing,
                        cardEmptyBenefitsComponentStyle.spacing) &&
                LandingUtils.equalsNullSafe(this.background,
                        cardEmptyBenefitsComponentStyle.background) &&
                LandingUtils.equalsNullSafe(this.outerSpacing,
                        cardEmptyBenefitsComponentStyle.outerSpacing);
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with multiplier 31, using 0 for null. For example, with only
        // backgroundColor set the result is backgroundColor.hashCode() * 31^3, and with all fields
        // null it is 0.
        return (((((this.backgroundColor == null ? 0 : this.backgroundColor.hashCode()) * 31 +
                (this.spacing == null ? 0 : this.spacing.hashCode())) * 31 +
                (this.background == null ? 0 : this.background.hashCode()))) * 31 +
                (this.outerSpacing == null ? 0 : this.outerSpacing.hashCode()));
    }

    @Override
    public String toString() {
        // Produces text such as CardEmptyBenefitsComponentStyle(backgroundColor=null,
        // spacing=null, background=null, outerSpacing=null) when no part was given.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CardEmptyBenefitsComponentStyle(backgroundColor=");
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
