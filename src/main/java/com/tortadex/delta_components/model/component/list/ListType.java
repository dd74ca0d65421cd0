/*
 * Three list layout values, LINEAR, GRID and STAGGERED_GRID, marked with @Model.
 */
package com.tortadex.delta_components.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ListType {
    LINEAR,
    GRID,
    STAGGERED_GRID
}
