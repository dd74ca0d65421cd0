/*
 * Exposes the optional url entry of a request map as a nullable string.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class UrlArgs(args: ReadOnlyMap) {

    val url: String? by args
}
