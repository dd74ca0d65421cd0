package com.tortadex.delta_components.model.header

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Styles used for the header.
 *
 * @property statusBarColor Color in hex format for status bar.
 * @property backgroundColor Background color in hex format.
 * @property hasShadow optional, boolean to decide if has shadow for this header
 */

@Model
data class StepHeaderStyle(
    val statusBarColor: String?,
    val backgroundColor: String?,
    val hasShadow: Boolean?
)
