/*
 * Three visualization values, ALWAYS, ONE_TIME_SESSION and ONE_TIME_INSTALLATION, marked with
 * @Model.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum VisualizationType {
    ALWAYS,
	ONE_TIME_SESSION,
	ONE_TIME_INSTALLATION
}
