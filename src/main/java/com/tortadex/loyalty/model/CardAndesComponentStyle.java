/*
 * Immutable style built from a required AndesCardHierarchy and five optional parts: an
 * AndesCardType, a background color string, inner spacing, a background and outer spacing.
 * CardAndesComponent holds one of these, and the four protocol getters serve
 * ComponentStyleProtocol. equals, hashCode and toString cover all six fields, so two styles built
 * from equal parts compare equal and hash alike. The constructor checks only hierarchy; any other
 * part may be null, and the value methods treat null as a normal value.
 */
package com.tortadex.loyalty.model;

import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class CardAndesComponentStyle implements ComponentStyleProtocol {
    private final AndesCardHierarchy hierarchy;
    private final AndesCardType type;
    private final String backgroundColor;
    private final ComponentSpacing spacing;
    private final ComponentBackground background;
    private final ComponentSpacing outerSpacing;

    public CardAndesComponentStyle(AndesCardHierarchy hierarchy,
                                   AndesCardType type,
                                   String backgroundColor,
                                   ComponentSpacing spacing,
                                   ComponentBackground background,
                                   ComponentSpacing outerSpacing) {
        // Only hierarchy is checked; hashCode calls hierarchy.hashCode() directly and depends on
        // this check.
        LandingUtils.checkParameterNotNull(hierarchy, "hierarchy");
        this.hierarchy = hierarchy;
        // May be null; hashCode maps a null type to 0.
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.spacing = spacing;
        this.background = background;
        this.outerSpacing = outerSpacing;
    }

    public final AndesCardHierarchy getHierarchy() {
        return this.hierarchy;
    }

    public final AndesCardType getType() {
        return this.type;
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
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof CardAndesComponentStyle)) return false;
        CardAndesComponentStyle cardAndesComponentStyle =
                (CardAndesComponentStyle) other;
        // Each enum constant is a single instance, so == is enough for hierarchy and type, and a
        // null type equals only a null type. The four object fields go through
        // LandingUtils.equalsNullSafe.
        return (this.hierarchy == cardAndesComponentStyle.hierarchy) &&
                (this.type == cardAndesComponentStyle.type) &&
                LandingUtils.equalsNullSafe(this.backgroundColor,
                cardAndesComponentStyle.backgroundColor) &&
                LandingUtils.equalsNullSafe(this.spacing,
                        cardAndesComponentStyle.spacing) &&
                LandingUtils.equalsNullSafe(this.background,
                        cardAndesComponentStyle.background) &&
                LandingUtils.equalsNullSafe(this.outerSpacing,
                        cardAndesComponentStyle.outerSpacing);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step and using 0 for a
        // null field. With every optional field null, the result is hierarchy.hashCode() * 31^5.
        // The int arithmetic wraps silently on overflow.
        return ((((((this.hierarchy.hashCode() * 31 +
                (this.type == null ? 0 : this.type.hashCode())) * 31 +
                (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode())) * 31 +
                (this.spacing == null ? 0 : this.spacing.hashCode())) * 31 +
                (this.background == null ? 0 : this.background.hashCode())))
                * 31 + (this.outerSpacing == null ? 0 : this.outerSpacing.hashCode()));
    }

    @Override
    public String toString() {
        // Produces, for example, CardAndesComponentStyle(hierarchy=LOUD, type=null,
        // backgroundColor=null, spacing=null, background=null, outerSpacing=null); StringBuilder
        // writes null for a field that is absent.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CardAndesComponentStyle(hierarchy=");
        stringBuilder.append(this.hierarchy);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", backgroundColor=");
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
