/*
 * Reads the in-app browser options from the request map. The url is optional, show_title defaults
 * to false, topbar_color is optional, and keep_on_stack defaults to true.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class OpenInAppBrowserArgs(args: ReadOnlyMap) {

    val url: String? by args
    val showTitle: Boolean by args.withDefault(false, "show_title")
    val color: String? by com.quanerex.android.mlwebkit.core.action.ArgumentDelegate(args, "topbar_color")
    val keepOnStack: Boolean by args.withDefault(true, "keep_on_stack")
}
