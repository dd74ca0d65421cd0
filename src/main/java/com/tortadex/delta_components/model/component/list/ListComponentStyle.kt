/*
 * Holds a list component's style: decorator, full-screen flag, orientation, grid span, list type,
 * card display and item order, plus the spacing, outer spacing, background colour and background
 * that ComponentStyleProtocol requires.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property has a default, so an empty constructor gives a full-screen, vertical,
 * non-reversed list; reverse is the only var, and changing it also changes the result of equals
 * and hashCode.
 */
@Model
data class ListComponentStyle(
    val decorator: Decorator? = null,
    val fullScreen: Boolean = true,
    val orientation: Orientation = Orientation.VERTICAL,
    val spanCount: Int? = null,
    val listType: ListType? = null,
    val viewAsCard: Boolean? = null,
    var reverse: Boolean = false,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null,
) : ComponentStyleProtocol
