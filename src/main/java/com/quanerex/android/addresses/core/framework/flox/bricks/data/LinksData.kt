package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/** The links of a brick's text, and the events that a tap on any of them performs. */
@Model
data class LinksData(
    val links: List<LinkData> = emptyList(),
    val onClicked: List<FloxEvent<*>> = emptyList()
) : Serializable
