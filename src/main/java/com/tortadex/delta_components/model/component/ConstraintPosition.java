/*
 * A model enum of twelve placement constants; because it implements the empty ViewPosition marker,
 * any constant can be passed where a ViewPosition is expected.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ConstraintPosition implements ViewPosition {
    TOP,
    CENTER,
    BOTTOM,
    CENTER_TOP_SPREAD,
    BACKGROUND,
    BACKGROUND_TOP,
    BACKGROUND_BOTTOM,
    FLOATING_BOTTOM_START,
    FLOATING_BOTTOM_CENTER,
    FLOATING_BOTTOM_END,
    FLOATING_TOP_END,
    FOREGROUND
}
