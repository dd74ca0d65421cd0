/*
 * A model enum of seventeen spacing steps, from NONE up to XXXXXXXX_LARGE, with BORDER last.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum SpacingValues {
    /**
     * ComponentSpacingKt uses NONE for all four sides of NO_SPACING.
     */
    NONE,
    XXX_SMALL,
    XX_SMALL,
    X_SMALL,
    SMALL,
    SMALL_MEDIUM,
    MEDIUM,
    LARGE,
    X_LARGE,
    XX_LARGE,
    XXX_LARGE,
    XXXX_LARGE,
    XXXXX_LARGE,
    XXXXXX_LARGE,
    XXXXXXX_LARGE,
    XXXXXXXX_LARGE,
    BORDER
}
