package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * align falls back to CENTER_SPREAD when omitted, while type and size stay null. Spacing and
 * background values are reachable only through the protocol overrides.
 */
@Model
data class ActionComponentStyle(val type: ActionType? = null,
                                val size: ActionSize? = null,
                                val align: ActionAlign? = ActionAlign.CENTER_SPREAD,
                                private val spacing: ComponentSpacing? = null,
                                private val outerSpacing: ComponentSpacing? = null,
                                private val backgroundColor: String? = null,
                                private val background: ComponentBackground? = null): ComponentStyleProtocol {
    override fun getSpacing(): ComponentSpacing? = spacing
    override fun getBackgroundColor(): String? = backgroundColor
    override fun getOuterSpacing(): ComponentSpacing? = outerSpacing
    override fun getBackground(): ComponentBackground? = background
}
