/*
 * Reads the 'type' argument and the 'data' map, which defaults to empty, and exposes dataMap with
 * every value turned into text, so a null value becomes "null".
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.firebase

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

/**
 * Firebase tracking arguments.
 */
internal class FirebaseTrackerArgs(args: ReadOnlyMap) {
    val type: String? by ArgumentDelegate(args, "type")
    private val _data: Map<String, Any?> by args.withDefault(emptyMap<String, Any?>(), "data")
    @JvmField
    val dataMap = _data.mapValues { it.value.toString() }
}
