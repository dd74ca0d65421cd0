/*
 * Style model for a card row level. It adds an optional header color to the four style properties
 * that ComponentStyleProtocol requires, and every field defaults to null.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * headerColor is a var, so unlike the protocol fields it can be reassigned after construction.
 */
@Model
data class CardRowLevelComponentStyle(
    var headerColor: String? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
