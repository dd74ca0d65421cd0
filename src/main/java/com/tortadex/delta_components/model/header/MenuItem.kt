package com.tortadex.delta_components.model.header

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Menu item for header.
 *
 * @property eventClick The string of the [Event]'s id associated with the click.
 * @property label: title of the menu item.
 * @property icon: icon of the menu item
 * @property style: style of the menu item
 * @property displayType, type of display of the items
 * @property tag an optional identifier of the item.
 */
@Model
data class MenuItem(
    val eventClick: String,
    val label: String,
    val labelStyleable: StyleableText?,
    val icon: String?,
    val style: MenuItemStyle?,
    val displayType: MenuDisplayType?,
    val tag: String? = null
) {
    /**
     * Annotated for the serialization library like the enclosing model. The displayType field
     * holding it is nullable, so readers must handle a payload that omits it.
     */
    @Model
    enum class MenuDisplayType {
        COLLAPSE,
        VISIBLE,
        IF_FIT
    }
}
