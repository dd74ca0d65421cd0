/*
 * Serializable replacement data with a source, brick id, default value and ReplaceData mapper,
 * each null by default.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
internal data class ReplacementData(
    val source: String? = null,
    val brickId: String? = null,
    val default: Any? = null,
    val mapper: ReplaceData? = null
) : Serializable
