/*
 * Exposes the "bar_color" entry of a request's argument map as a nullable string.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class BarColorArgs(args: ReadOnlyMap) {
    val barColor: String? by c(args, "bar_color")
}
