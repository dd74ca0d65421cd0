/*
 * A selectable package entry; itsAllOption defaults to false, and the nullable isChecked also
 * defaults to false.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PackagesItemData(
    val id: String,
    val label: String,
    val itsAllOption: Boolean = false,
    val isChecked: Boolean? = false
)
