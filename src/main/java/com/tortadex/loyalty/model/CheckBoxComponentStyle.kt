/*
 * Style model for the checkbox holding only the four properties that ComponentStyleProtocol
 * declares. Each is nullable and defaults to null, so any subset may be omitted.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * It matches GoToComponentStyle field for field but remains a separate type.
 */
@Model
data class CheckBoxComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
