package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model for track definition of different track types that app can send.
 *
 * @property analytics The [AnalyticsModel] object with Analytics track definition
 * @property melidata The [MelidataModel] object with Melidata track definition
 * @property adjust The [AdjustModel] object with Adjust track definition
 */
@Model
data class TracksDefinitionModel(
    val analytics: AnalyticsModel? = null,
    val melidata: MelidataModel? = null,
    val adjust: AdjustModel? = null
)
