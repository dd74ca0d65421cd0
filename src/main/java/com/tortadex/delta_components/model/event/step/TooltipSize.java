/*
 * Two tooltip size values, DYNAMIC and FULL_SIZE, marked with @Model.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum TooltipSize {
	DYNAMIC, FULL_SIZE
}
