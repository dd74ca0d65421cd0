/*
 * Optional styling for the experiment progress component: background, background colour, and inner
 * and outer spacing. Each field is nullable and defaults to null, so any of them can be left out.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ProgressLinesLevelsExperimentStyle(
    override val background: ComponentBackground? = null,
    override val backgroundColor: String? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val spacing: ComponentSpacing? = null
) : ComponentStyleProtocol
