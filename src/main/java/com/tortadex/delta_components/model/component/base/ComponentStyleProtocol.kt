package com.tortadex.delta_components.model.component.base

import com.tortadex.delta_components.model.component.ComponentSpacing

/**
 * Style values a component exposes; spacing and outer spacing are kept as separate values.
 */
interface ComponentStyleProtocol {

    val background: ComponentBackground?

    val backgroundColor: String?

    val spacing: ComponentSpacing?

    val outerSpacing: ComponentSpacing?
}
