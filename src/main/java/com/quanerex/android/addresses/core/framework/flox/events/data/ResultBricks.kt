/*
 * Holds deep-link result bricks in successful and canceled lists, both empty by default.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class ResultBricks(
    val successful: List<DeepLinkResultBrick> = listOf(),
    val canceled: List<DeepLinkResultBrick> = listOf(),
) : Serializable
