package com.quanerex.android.notifications.commons.mercurio.model

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model Object returned by Mercurio.
 *
 * @property success Returns true if API call was successful.
 */
@Model
data class MercurioResponseDto(
    val success: Boolean
)
