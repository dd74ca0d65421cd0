/*
 * Describes one option a dropdown can suggest.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Each field may be null; onSelected lists the events for picking this option.
 */
data class AndesDropdownOptionModel(

    val title: String? = null,

    val id: String? = null,

    val onSelected: List<FloxEvent<*>>? = null,

): Serializable
