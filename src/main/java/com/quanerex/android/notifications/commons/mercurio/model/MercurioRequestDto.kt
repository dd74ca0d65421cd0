package com.quanerex.android.notifications.commons.mercurio.model

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model Object used to be sent to Mercurio as a body.
 *
 * @property path The mercurio path corresponding to the event.
 * @property userTimestamp Timestamp of when the event happened.
 * @property eventData The event details.
 */
@Model
data class MercurioRequestDto(

    @SerializedName("ds")
    val ds: String,

    @SerializedName("site_id")
    val siteId: String,

    @SerializedName("identifier")
    val identifier: String,

    @SerializedName("identifier_id")
    val identifierId: String,

    @SerializedName("business")
    val business: String,

    @SerializedName("path")
    val path: String,

    @SerializedName("user_timestamp")
    val userTimestamp: String,

    @SerializedName("event_data")
    val eventData: Map<String, @JvmSuppressWildcards Any?>
)
