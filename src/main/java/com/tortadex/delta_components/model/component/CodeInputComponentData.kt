/*
 * Holds the settings of a code input component as a serializable model: texts, a state and layout
 * style, validation rules and event maps. It also holds the output value that OutputComponent
 * requires. Only output has no default; every other property defaults to null.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "code_input_component")
@Model
data class CodeInputComponentData (
    val text: String? = null,
    val label: String? = null,
    val helper: String? = null,
    var state: State? = null,
    var codeStyle: Style? = null,
    val validations: List<Map<String, Any>>? = null,
    override val output: String,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
) : ComponentDataProtocol, OutputComponent {

    @Model
    enum class Style {
        THREESOME,
        FOURSOME,
        THREE_BY_THREE
    }

    @Model
    enum class State {
        IDLE,
        DISABLED,
        ERROR
    }


    companion object {
        /**
         * These event name constants sit in the companion object, so other code can use them
         * without an instance.
         */
        const val CHARACTER_NECESSARY_EVENT = "CHARACTER_NECESSARY_EVENT"
        const val LESS_CHARACTER_NECESSARY_EVENT = "LESS_CHARACTER_NECESSARY_EVENT"
    }
}
