package com.tortadex.delta_components.model.header

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Style object used for a header menu item.
 *
 * @property margin Space around the menu item element.
 * @property padding Space between the content and the edges of the menu item element.
 * @property background The [ComponentBackground] object with the style for the background.
 */

@Model
data class MenuItemStyle(
    val padding: ComponentSpacing?,
    val margin: ComponentSpacing?,
    val background: ComponentBackground?
)
