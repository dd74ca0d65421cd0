/*
 * Holds a menu item icon name, with a color string that may be absent.
 */
package com.tortadex.helper_role.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MenuItemIcon(
    val icon: String,
    val color: String? = null,
)
