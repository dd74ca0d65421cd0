/*
 * Holds an immutable pairing of an icon name with a ComponentSpacing value. Both fields are
 * checked by checkParameterNotNull when the object is built. Equality and hashing use both fields
 * together.
 */
package com.tortadex.registration.model.component.row;

import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class StyleableIcon {

    private final String name;
    private final ComponentSpacing spacing;

    public StyleableIcon(String name, ComponentSpacing spacing) {
        LandingUtils.checkParameterNotNull(name, "name");
        LandingUtils.checkParameterNotNull(spacing, "spacing");
        this.name = name;
        this.spacing = spacing;
    }


    @Override
    public String toString() {
        return "StyleableIcon(name=" + this.name + ", spacing=" + this.spacing + ')';
    }

    public final String getName() {
        return this.name;
    }

    public final ComponentSpacing getSpacing() {
        return this.spacing;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StyleableIcon)) {
            return false;
        } else {
            StyleableIcon icon = (StyleableIcon) o;
            // The name is compared first, and spacing is compared only when the names match.
            return !LandingUtils.equalsNullSafe(this.name, icon.name) ? false : LandingUtils.equalsNullSafe(this.spacing, icon.spacing);
        }
    }

    @Override
    public final int hashCode() {
        // This combines the two hashes in the usual 31-multiplier way. For example, a name hash of
        // 2 and a spacing hash of 5 give 2 * 31 + 5 = 67. Because both fields feed the hash, it
        // stays consistent with equals.
        int nameHash = this.name.hashCode();
        return nameHash * 31 + this.spacing.hashCode();
    }
}
