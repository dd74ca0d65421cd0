package com.quanerex.android.andesui.segmentedcontrol.utils

/**
 * Builds the callback that lets the user interact with the listener again.
 */
internal fun DragAndTouchListener.unblockInteraction(): () -> Unit = {
    interactionBlocked = false
}
