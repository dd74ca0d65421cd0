/*
 * One autocomplete suggestion: display texts, an arbitrary payload and selection events, which
 * default to an empty list rather than null.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class InputAutoCompleteSuggestionData(
    val text: String? = null,
    val title: String? = null,
    val description: String? = null,
    val data: Any? = null,
    val onSelected: List<FloxEvent<*>> = listOf()
) : Serializable
