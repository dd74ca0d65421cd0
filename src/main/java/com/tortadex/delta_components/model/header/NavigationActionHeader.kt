package com.tortadex.delta_components.model.header

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model for navigation action on the Header element.
 *
 * @property type is the [NavigationIconType] where the content of navigationAction
 * @property event (event key) endpoint action back event
 * @property color optional icon color.
 */
@Model
data class NavigationActionHeader(
    val type: NavigationIconType?,
    val event: String,
    val color: String?,
) {
    /**
     * Annotated for the serialization library like the enclosing model. The type field is
     * nullable, so code reading it must handle both a missing value and NONE.
     */
    @Model
    enum class NavigationIconType {
        /**
         * X icon navigation type.
         */
        CROSS,
        /**
         * Arrow icon navigation type.
         */
        ARROW,
        /**
         * Menu icon navigation type.
         */
        MENU,
        /**
         * When the header doesn't have any NavigationIconType
         */
        NONE
    }
}
