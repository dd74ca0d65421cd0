/*
 * Extends the protocol's style fields with two extra color strings, startColor and endColor, for a
 * card row.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * All six fields are nullable with null defaults. Only startColor and endColor are var, so they
 * are the only fields that can be reassigned after construction.
 */
@Model
data class CardRowComponentStyle(
    var startColor: String? = null,
    var endColor: String? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null,
) : ComponentStyleProtocol
