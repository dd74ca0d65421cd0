/*
 * Has the same four nullable style fields as ProgressLinesLevelsExperimentStyle, each defaulting
 * to null. The two are distinct types, so neither can be passed where the other is declared.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ProgressLinesLevelsStyle(
    override val background: ComponentBackground? = null,
    override val backgroundColor: String? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val spacing: ComponentSpacing? = null
) : ComponentStyleProtocol
