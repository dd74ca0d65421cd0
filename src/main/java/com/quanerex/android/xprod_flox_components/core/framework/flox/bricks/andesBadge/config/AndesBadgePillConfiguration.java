/*
 * Value holding every setting needed to draw a pill badge: text, type, size, border, hierarchy,
 * text style flag and icon. All fields are final, and equality, hashing and the string form all
 * cover the same seven fields, so two configurations built from equal inputs compare equal.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config;

import com.quanerex.android.andesui.badge.AndesBadgePillIcon;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesBadgePillConfiguration {
    public final AndesBadgePillIcon icon;
    public final AndesBadgePillBorder border;
    public final AndesBadgePillHierarchy hierarchy;
    public final AndesBadgePillSize size;
    public final boolean textStyleDefault;
    public final String text;
    public final AndesBadgeTypeSealed type;

    /**
     * Type, size, border and hierarchy are checked for null here; text and icon may be null, which
     * is why only those two get null handling in hashCode.
     */
    public AndesBadgePillConfiguration(String text, AndesBadgeTypeSealed type, AndesBadgePillSize size, AndesBadgePillBorder border, AndesBadgePillHierarchy hierarchy, boolean textStyleDefault, AndesBadgePillIcon icon) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(size, "size");
        LandingUtils.checkParameterNotNull(border, "border");
        LandingUtils.checkParameterNotNull(hierarchy, "hierarchy");
        this.text = text;
        this.type = type;
        this.size = size;
        this.border = border;
        this.hierarchy = hierarchy;
        this.textStyleDefault = textStyleDefault;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndesBadgePillConfiguration)) {
            return false;
        }
        AndesBadgePillConfiguration other = (AndesBadgePillConfiguration) obj;
        // Size, border and hierarchy are compared by reference, while text, type and icon go
        // through a null-tolerant equality check.
        if (!LandingUtils.equalsNullSafe(this.text, other.text) || !LandingUtils.equalsNullSafe(this.type, other.type) || this.size != other.size || this.border != other.border || this.hierarchy != other.hierarchy || this.textStyleDefault != other.textStyleDefault || !LandingUtils.equalsNullSafe(this.icon, other.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String text = this.text;
        // A 31-multiplier fold: starting from the text hash (0 when null), the running total is
        // multiplied by 31 before each later field's hash is added, in field order.
        int result = (this.hierarchy.hashCode() + ((this.border.hashCode() + ((this.size.hashCode() + ((this.type.hashCode() + ((text == null ? 0 : text.hashCode()) * 31)) * 31)) * 31)) * 31)) * 31;
        boolean flag = this.textStyleDefault;
        // The flag contributes 1 when true and 0 when false, because the branch only runs for
        // false and then yields 0.
        int flagHash = 1;
        if (!flag) {
            flagHash = flag ? 1 : 0;
        }
        // A null icon contributes 0 to the final sum.
        return (this.icon == null ? 0 : this.icon.hashCode()) + ((result + flagHash) * 31);
    }

    @Override
    public String toString() {
        String text = this.text;
        AndesBadgeTypeSealed type = this.type;
        AndesBadgePillSize size = this.size;
        AndesBadgePillBorder border = this.border;
        AndesBadgePillHierarchy hierarchy = this.hierarchy;
        boolean textStyleDefault = this.textStyleDefault;
        AndesBadgePillIcon icon = this.icon;
        return "AndesBadgePillConfiguration(text=" + text + ", type=" + type + ", size=" + size + ", border=" + border + ", hierarchy=" + hierarchy + ", textStyleDefault=" + textStyleDefault + ", icon=" + icon + ")";
    }
}
