/*
 * Implements ComponentStyleProtocol with only its four overridden style fields, all nullable and
 * null by default, so a serialized style may leave any of them out.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PointsStatesComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
): ComponentStyleProtocol
