/*
 * Holds the values of one JSON record, mapping each property through Gson's SerializedName to a
 * snake_case key such as site_id or creation_date.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only location has a default value; approved and operation are var but private, so only this
 * class can reassign them.
 */
@Model
data class ConformityContext(
    @SerializedName("location") private val location: String? = null,
    @SerializedName("browser") private val browser: String,
    @SerializedName("flow") private val flow: String,
    @SerializedName("approved") private var approved: Boolean,
    @SerializedName("site_id") private val siteId: String,
    @SerializedName("platform_id") private val platformId: String,
    @SerializedName("creation_date") private val creationDate: String,
    @SerializedName("operation") private var operation: String,
    @SerializedName("is_native") private val isNative: Boolean
)
