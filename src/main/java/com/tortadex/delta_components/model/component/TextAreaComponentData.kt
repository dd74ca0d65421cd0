/*
 * Describes a text area with a required counter and output key, optional text, label, helper,
 * placeholder, state and validation maps, plus style and event maps from ComponentDataProtocol and
 * OutputComponent.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "text_area_component")
@Model
class TextAreaComponentData(
    val counter: Int,
    val text: String? = null,
    val label: String? = null,
    val helper: String? = null,
    val placeholder: String? = null,
    val state: State? = null,
    val validations: List<Map<String, *>>? = null,
    override val output: String,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol, OutputComponent {
    @Model
    enum class State {
        IDLE,
        ERROR,
        DISABLED,
        READONLY
    }
}
