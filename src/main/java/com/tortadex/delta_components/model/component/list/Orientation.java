/*
 * Two orientation values, VERTICAL and HORIZONTAL, marked with @Model.
 */
package com.tortadex.delta_components.model.component.list;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum Orientation {
	VERTICAL,
	HORIZONTAL
}
