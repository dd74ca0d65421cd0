package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

/**
 * Reads a page's left button style ("back", "close", "none", "drawer", in any case) as a toolbar
 * action; any other value gives null.
 */
object ToolbarActions {
    fun toAction(style: String): ToolbarConfiguration.Action? =
        ToolbarConfiguration.Action.values().firstOrNull { it.navigationAction.equals(style, ignoreCase = true) }
}
