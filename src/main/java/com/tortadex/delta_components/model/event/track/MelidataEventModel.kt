/*
 * Names an event by its path; the event data list is optional and defaults to null.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MelidataEventModel (
    val path: String,
    val eventData: List<MelidataEventDataModel>? = null
)
