/*
 * Reads the bug report fields of a track bug request, taking each argument key from the matching
 * constant pair in TrackBugAction's companion, so these keys always match the pairs that
 * TrackBugAction defines.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.FRONTEND_NAME_PAIR
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.FRONTEND_VERSION_PAIR
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.MESSAGE_PAIR
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.STACKTRACE_PAIR
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.TYPE_PAIR
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction.Companion.URL_PAIR

/**
 * Keys come from the first element of each pair; every one reads null when the page sends none.
 */
internal class TrackBugArguments(args: ReadOnlyMap) {
    /**
     * The delegate expression runs when the object is built, so a pair whose first element is not
     * a String makes the constructor throw ClassCastException.
     */
    val type: String? by c(args, TYPE_PAIR.first as String)
    val message: String? by c(args, MESSAGE_PAIR.first as String)
    val stackTrace: String? by c(args, STACKTRACE_PAIR.first as String)
    val frontendName: String? by c(args, FRONTEND_NAME_PAIR.first as String)
    val frontendVersion: String? by c(args, FRONTEND_VERSION_PAIR.first as String)
    val url: String? by c(args, URL_PAIR.first as String)
}
