package com.quanerex.android.addresses.core.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * zipCode is the only property readable from outside. The class is both Parcelable and Java
 * Serializable.
 */
@Model
@Parcelize
data class Location(
	@SerializedName("zip_code")
	val zipCode: String? = null,
	@SerializedName("state")
	private val state: LocationNode? = null,
	@SerializedName("city")
	private val city: LocationNode? = null,
	@SerializedName("country")
	private val country: LocationNode? = null,
	@SerializedName("extended_attributes")
	private val extendedAttributes: ExtendedAttributes? = null
) : Parcelable, Serializable
