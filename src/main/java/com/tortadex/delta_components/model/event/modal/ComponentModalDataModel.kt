/*
 * One component inside a modal, with an id, a uiType, a nullable position and an untyped
 * string-keyed data map.
 */
package com.tortadex.delta_components.model.event.modal

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ComponentModalDataModel(
    val id: String,
    val uiType: String,
    val position: String?,
    val data: Map<String, Any>
)
