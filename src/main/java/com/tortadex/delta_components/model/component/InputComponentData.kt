/*
 * Models the data for an input component, tagged with the UI type "input_component" and marked as
 * a serialization model. It holds display text, input settings, optional lateral components and
 * validation rules. It meets the shared component, output and stateful contracts through the
 * overridden output, style, event map and initial state properties.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "input_component")
@Model
data class InputComponentData(
    val label: String? = null,
    val placeHolder: String? = null,
    val currentValue: String? = null,
    val helperText: String? = null,
    val inputType: InputComponentType? = null,
    val focused: Boolean = false,
    val mask: String? = null,
    val numberTriggerCharacters: Int? = null,
    val rightComponent: LateralComponent? = null,
    val leftComponent: LateralComponent? = null,
    val validations: List<Map<String, Any?>>? = null,
    override val output: String,
    override val style: InputComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String,Any?>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, OutputComponent, StatefulComponent {

    /**
     * Event name strings; each constant's value is the same as its own name.
     */
    companion object {
        const val MORE_CHARACTER_NECESSARY_EVENT = "MORE_CHARACTER_NECESSARY_EVENT"
        const val LESS_CHARACTER_NECESSARY_EVENT = "LESS_CHARACTER_NECESSARY_EVENT"
        const val CHARACTER_NECESSARY_EVENT = "CHARACTER_NECESSARY_EVENT"
    }

}
