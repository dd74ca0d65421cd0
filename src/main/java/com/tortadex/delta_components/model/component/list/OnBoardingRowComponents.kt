/*
 * Data for a list row tagged on_boarding_row: an image, a title and a subtitle as styleable parts,
 * plus the optional style, event maps and initial state required by ComponentDataProtocol and
 * StatefulComponent.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.StyleableImage
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only the three content fields are required; every override defaults to null.
 */
@Model
@RowType(uiType = "on_boarding_row")
data class OnBoardingRowComponents(
    val image: StyleableImage,
    val titleText: StyleableText,
    val subTitleText: StyleableText,
    override val style: OnBoardingComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent
