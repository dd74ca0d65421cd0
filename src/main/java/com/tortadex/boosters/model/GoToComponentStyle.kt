/*
 * Style for GoToComponent that implements ComponentStyleProtocol with four nullable fields, all
 * defaulting to null, so it can be built with no arguments and any field may be absent.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GoToComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null,
) : ComponentStyleProtocol
