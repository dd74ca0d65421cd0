/*
 * Models one weekday option with a one-based ordinal and a changeable state string; items sort by
 * ordinal.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DayItemModel(
    val id: String,
    val ordinal: Int,
    val day: String?,
    var state: String?
): Comparable<DayItemModel> {

    // Zero-based position derived from the one-based ordinal.
    val index: Int
        get() = ordinal - 1

    /**
     * For example, ordinals 2 and 5 give -3, so item 2 sorts before item 5.
     */
    override fun compareTo(other: DayItemModel) = ordinal - other.ordinal

    fun copyWithState(s: String?) = copy(state = s)

}
