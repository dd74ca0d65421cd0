/*
 * Serializable tooltip button that holds a label, a hierarchy string and a Flox event, and turns
 * into a runtime action model.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class TooltipActionDTO(
    val label: String,
    val hierarchy: String,
    val event: FloxEvent<*>,
) : Serializable {
    /**
     * The callback ignores both of its arguments and, when invoked, hands the stored event to the
     * given Flox to perform.
     */
    fun toTooltipActionModel(flox: Flox): TooltipActionModel =
        TooltipActionModel(
            label,
            hierarchy,
            { _, _ -> flox.performEvent(event) },
        )
}
