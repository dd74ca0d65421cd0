/*
 * Three list selection values, SINGLE, MULTIPLE and NONE, marked with @Model.
 */
package com.tortadex.delta_components.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ListSelectionMode {
    SINGLE,
    MULTIPLE,
    NONE
}
