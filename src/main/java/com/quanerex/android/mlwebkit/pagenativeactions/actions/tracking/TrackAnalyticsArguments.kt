/*
 * Exposes the "track_analytics" request arguments as typed nullable properties, each read through
 * ArgumentDelegate under the key written beside it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate as c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class TrackAnalyticsArguments(args: ReadOnlyMap) {
    val path: String? by c(args, "path")
    val type: String? by c(args, "type")
    val action: String? by c(args, "action")
    val category: String? by c(args, "category")
    val label: String? by c(args, "label")
    val value: Double? by c(args, "value")
    /**
     * The page sends this as "user_id" while the property is userId.
     */
    val userId: String? by c(args, "user_id")
    val campaign: String? by c(args, "")
    val nonInteraction: Boolean? by c(args, "nonInteraction")
}
