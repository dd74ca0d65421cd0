package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

/**
 * Keys come from the first element of each pair; frontend version and URL are read with args.any
 * and a null default.
 */
internal class TrackBugArguments(args: ReadOnlyMap) {
    val type: String? by c(args, TYPE_PAIR.first as String)
    val message: String? by c(args, MESSAGE_PAIR.first as String)
    val stackTrace: String? by c(args, STACKTRACE_PAIR.first as String)
    val frontendName: String? by c(args, FRONTEND_NAME_PAIR.first as String)
    val frontendVersion: String? by args.any(FRONTEND_VERSION_PAIR.first as String, null)
    val url: String? by args.any(URL_PAIR.first as String, null)
}
