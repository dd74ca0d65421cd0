/*
 * Declares the top bar enable options, defaulting to no animation and a duration of 0.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class TopbarEnableArgs(args: ReadOnlyMap) {
    val animated: Boolean by args.withDefault(false, null)
    val duration: Number by args.withDefault(0, null)
}
