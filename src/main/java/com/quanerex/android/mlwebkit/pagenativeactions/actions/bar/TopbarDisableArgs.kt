/*
 * Declares the top bar dimming options, with defaults of 0.8 opacity, no animation and a duration
 * of 0.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class TopbarDisableArgs(args: ReadOnlyMap) {
    val opacity: Number by args.withDefault(0.8, null)
    val animated: Boolean by args.withDefault(false, null)
    val duration: Number by args.withDefault(0, null)
}
