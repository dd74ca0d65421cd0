/*
 * Three tooltip style values, LIGHT, DARK and HIGHLIGHT, marked with @Model.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TooltipStyle {
	LIGHT,
	DARK,
	HIGHLIGHT
}
