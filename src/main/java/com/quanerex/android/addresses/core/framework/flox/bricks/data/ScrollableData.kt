package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 *  Gives information about scrollable views.
 */
@Model
data class ScrollableData(
    /**
     * True if all the contents of the list are similar
     */
    val areAllContentsSimilar: Boolean = false
) : Serializable
