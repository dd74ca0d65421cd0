/*
 * Holds a multiple-selector list's style: an optional decorator, a paragraph style for its items,
 * and the fields ComponentStyleProtocol requires.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only decorator and itemStyle have defaults, so the four protocol fields must always be passed,
 * even when null.
 */
@Model
data class ListMultipleSelectorStyle(
    val decorator: Decorator? = null,
    val itemStyle: ParagraphComponentStyle? = null,
    override val backgroundColor: String?,
    override val spacing: ComponentSpacing?,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?,
) : ComponentStyleProtocol
