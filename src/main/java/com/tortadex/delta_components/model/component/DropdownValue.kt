/*
 * One dropdown option: a required id and display text, plus an optional icon.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DropdownValue(
    val id: String,
    val text: String,
    val icon: String? = null
)
