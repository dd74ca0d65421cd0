/*
 * Describes a modal whose components sit in a string-keyed map, alongside a separate string list,
 * componentsOrder.
 */
package com.tortadex.delta_components.model.event.modal

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ModalDataModel(
    val id: String,
    val componentsOrder: List<String>,
    val components: Map<String, ComponentModalDataModel>,
    val visualizationType: VisualizationTypeModel?,
    val isBlocking: Boolean,
    val fullScreen: Boolean? = false,
    val crossToTheRight: Boolean? = false
)
