/*
 * A model enum of eleven text sizes, from XXX_SMALL to XXXXX_LARGE; unlike SpacingValues, it has
 * no NONE entry.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TextSize {
    XXX_SMALL,
    XX_SMALL,
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    X_LARGE,
    XX_LARGE,
    XXX_LARGE,
    XXXX_LARGE,
    XXXXX_LARGE
}
