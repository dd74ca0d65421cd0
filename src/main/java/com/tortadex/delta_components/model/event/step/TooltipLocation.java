/*
 * Four tooltip location values, BOTTOM, TOP, LEFT and RIGHT, marked with @Model.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TooltipLocation {
	BOTTOM, TOP, LEFT, RIGHT
}
