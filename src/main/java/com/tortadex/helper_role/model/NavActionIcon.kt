/*
 * Holds the icon type for HeaderComponentData's required nav action, with a color string that may
 * be absent.
 */
package com.tortadex.helper_role.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NavActionIcon(
    val iconType: IconType,
    val color: String? = null,
)
