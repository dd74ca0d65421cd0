package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Data class representing the component data for a QR component.
 *
 * @property values A map of values associated with the QR component.
 * @property rawValue The raw value associated with the QR component.
 * @property style Style defined for this component [ComponentStyle]
 * @property postableEvents Map of [ComponentEvent.kt]s who can be posted, key it is the code of the listener.
 * @property observedEvents Map of [ComponentEvent.kt]s who can be observed, key it is the code of the trigger.
 * @property initialState The initial [ComponentState] of this component.
 */
@ComponentType(uiType = "qr_component")
@RowType(uiType = "qr_row")
@Model
data class QrComponentData(
    val values: Map<String, Any>? = null,
    val rawValue: String? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null,
) : ComponentDataProtocol, StatefulComponent
