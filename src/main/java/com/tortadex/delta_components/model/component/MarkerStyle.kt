/*
 * Holds a marker's look: a required icon, plus optional text, text colour, offsets and a secondary
 * icon.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MarkerStyle(
    val icon: String,
    val text: String? = null,
    val colorText: String? = null,
    val verticalTextOffset: Int? = null,
    val horizontalTextOffset: Int? = null,
    val subIcon: String? = null,
)
