package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/** One administrative level of an address (its country, state, city...): an id and a name. */
@Model
data class AdministrativeLevelModel(
    val id: String? = null,
    val name: String? = null
) : Serializable
