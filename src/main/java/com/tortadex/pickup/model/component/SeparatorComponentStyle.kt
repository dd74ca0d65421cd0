/*
 * Holds the serialized style of a separator: an optional size, given as SpacingValues, alongside
 * the ComponentStyleProtocol fields.
 */
package com.tortadex.pickup.model.component

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.SpacingValues
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * spacing and backgroundColor default to null. size, background and outerSpacing have no defaults
 * and must be supplied, even as null.
 */
@Model
data class SeparatorComponentStyle(
    val size: SpacingValues?,
    override val spacing : ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?
) : ComponentStyleProtocol
