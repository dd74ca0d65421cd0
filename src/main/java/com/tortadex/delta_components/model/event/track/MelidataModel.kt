/*
 * Carries a view and an event of the same model type, each defaulting to null.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MelidataModel (
    val view: MelidataEventModel? = null,
    val event: MelidataEventModel? = null
)
