/*
 * One named entry of event data, holding a value of any type.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MelidataEventDataModel (
    val name: String,
    val value: Any
)
