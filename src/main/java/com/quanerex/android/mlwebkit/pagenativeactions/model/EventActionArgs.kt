/*
 * Exposes three nullable values read from the given argument map through c under the keys data,
 * topic and event_method.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class EventActionArgs(args: ReadOnlyMap) {

    val data: Map<String, Any>? by c(args, "data")
    val topic: String? by c(args, "topic")
    val eventMethod: String? by c(args, "event_method")
}
