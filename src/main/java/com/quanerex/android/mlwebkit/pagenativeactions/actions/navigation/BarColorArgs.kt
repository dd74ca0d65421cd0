/*
 * Reads the optional bar_content_color argument of a native action request as a nullable String.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class BarColorArgs(args: ReadOnlyMap) {

    val barContentColor: String? by com.quanerex.android.mlwebkit.core.action.ArgumentDelegate(args, "bar_content_color")
}
