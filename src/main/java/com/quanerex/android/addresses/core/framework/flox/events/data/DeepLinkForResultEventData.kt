/*
 * Serializable event data for opening a deep link and handling its result through
 * DeepLinkEventData.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent

/**
 * Every field has a default, so absent keys give mode "push", an empty url and empty result
 * bricks.
 */
@Model
internal data class DeepLinkForResultEventData(
    val isExternal: Boolean = false,
    val mode: String = "push",
    val url: String = "",
    override val resultBricks: ResultBricks = ResultBricks(),
    override val onSuccess: List<FloxEvent<*>>? = null,
    override val onCanceled: List<FloxEvent<*>>? = null,
) : DeepLinkEventData()
