package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * One administrative level of an address (country, state, city...), as the flow sends it: the
 * data form of AdministrativeLevelModel.
 */
@Model
data class AdministrativeLevelData(
    val id: String? = null,
    val name: String? = null
) : Serializable
