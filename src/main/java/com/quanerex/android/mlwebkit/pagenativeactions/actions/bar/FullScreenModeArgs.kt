/*
 * Reads the full-screen flag, animation flag and animation duration from request arguments,
 * declaring defaults of false, false and 0.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class FullScreenModeArgs(args: ReadOnlyMap) {
    val fullScreenMode: Boolean by args.withDefault(false, "full_screen_mode_enabled")
    val animated: Boolean by args.withDefault(false, "animated")
    val duration: Number by args.withDefault(0, "animation_duration")
}
