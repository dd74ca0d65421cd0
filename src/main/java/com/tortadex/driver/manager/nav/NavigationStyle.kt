/*
 * Holds the navigation bar's styling, with colours kept as strings, and an enum choosing when tab
 * labels are shown.
 */
package com.tortadex.driver.manager.nav

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NavigationStyle(
    val maxHeight: Int,
    val backgroundColor: String?,
    val pressedColor: String?,
    val unpressedColor: String?,
    val textVisibility: LabelVisibility?
) {

    @Model
    enum class LabelVisibility {
        ALWAYS,

        SELECTED,

        NEVER
    }

}
