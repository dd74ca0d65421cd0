package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/** An address's delivery type, as the flow's address data gives it: a key and its label. */
@Model
data class DeliveryTypeModel(
    val key: String? = null,
    val value: String? = null
) : Serializable
