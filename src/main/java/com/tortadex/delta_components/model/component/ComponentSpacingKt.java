/*
 * Holds one shared ComponentSpacing, built once in the static initializer with SpacingValues.NONE
 * as all four arguments and returned by its getter.
 */
package com.tortadex.delta_components.model.component;

public final class ComponentSpacingKt {
    private static final ComponentSpacing NO_SPACING;

    static {
        SpacingValues spacingValues = SpacingValues.NONE;
        NO_SPACING = new ComponentSpacing(spacingValues, spacingValues, spacingValues, spacingValues);
    }

    /**
     * Every call returns the same instance, so callers share this single object.
     */
    public static final ComponentSpacing getNO_SPACING() {
        return NO_SPACING;
    }
}
