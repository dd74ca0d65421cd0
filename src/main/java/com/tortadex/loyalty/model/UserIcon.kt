/*
 * Holds an icon string plus an optional colour, click event and style. Only the icon and the style
 * have getters.
 */
package com.tortadex.loyalty.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class UserIcon(
    private val icon: String,
    private val color: String? = null,
    private val eventClick: String? = null,
    private val style: UserIconStyle? = null
) {

    fun getIcon(): String {
        return icon
    }

    fun getStyle(): UserIconStyle? = style
}
