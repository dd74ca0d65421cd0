/*
 * Describes the serialized style of a scanned list. It adds an optional decorator and an optional
 * paragraph style for its items to the four style fields that ComponentStyleProtocol requires.
 */
package com.tortadex.pickup.model.component

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.Decorator
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The four protocol fields have no defaults, so each must be passed explicitly, even as null. Only
 * decorator and itemStyle may be left out.
 */
@Model
data class ScannedListComponentStyle(
    val decorator : Decorator? = null,
    val itemStyle : ParagraphComponentStyle? = null,
    override val backgroundColor: String?,
    override val spacing: ComponentSpacing?,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?
) : ComponentStyleProtocol
