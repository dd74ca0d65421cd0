/*
 * Style options for action components: action type, size and alignment, plus the spacing and
 * background fields that the style protocol requires. Every field is nullable and defaults to
 * null, except align, which defaults to CENTER_SPREAD.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ActionComponentStyle(val type: ActionType? = null,
                                val size: ActionSize? = null,
                                val align: ActionAlign? = ActionAlign.CENTER_SPREAD,
                                override val spacing: ComponentSpacing? = null,
                                override val outerSpacing: ComponentSpacing? = null,
                                override val backgroundColor: String? = null,
                                override val background: ComponentBackground? = null): ComponentStyleProtocol {
}
