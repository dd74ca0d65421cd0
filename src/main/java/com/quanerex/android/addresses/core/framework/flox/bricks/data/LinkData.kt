package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/** One link in a brick's text: the characters from [startIndex] up to [endIndex]. */
@Model
data class LinkData(
    val startIndex: Int,
    val endIndex: Int
) : Serializable
