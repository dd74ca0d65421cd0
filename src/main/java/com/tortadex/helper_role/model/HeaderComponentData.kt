/*
 * Declares the data for a "header_component" UI component. It holds a required navigation action
 * icon and an optional menu item icon, plus the style and event maps that ComponentDataProtocol
 * requires, which default to null.
 */
package com.tortadex.helper_role.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "header_component")
data class HeaderComponentData constructor(
    val navAction: NavActionIcon,
    val menuItem: MenuItemIcon? = null,
    override val style: ComponentStyle? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
) : ComponentDataProtocol {

    /**
     * Names of the click events for the menu item icon and the nav action icon.
     */
    companion object {
        const val EVENT_MENU_ITEM_ON_CLICK = "MENU_ITEM_ON_CLICK"
        const val EVENT_NAV_ACTION_ON_CLICK = "NAV_ACTION_ON_CLICK"
    }
}
