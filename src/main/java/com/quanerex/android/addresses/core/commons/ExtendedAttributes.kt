package com.quanerex.android.addresses.core.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * address has no SerializedName, so Gson matches it by its field name. Absent keys stay null, as
 * every field defaults to null.
 */
@Model
@Parcelize
data class ExtendedAttributes(
	private val address: String? = null,
	@SerializedName("owner_name")
	private val ownerName: String? = null,
	@SerializedName("zip_code_type")
	private val zipCodeType: ZipCodeType? = null,
	@SerializedName("city_type")
	private val cityType: String? = null,
	@SerializedName("city_name")
	private val cityName: String? = null,
	@SerializedName("neighborhood")
	private val neighborhood: String? = null,
	@SerializedName("status")
	private val status: String? = null
) : Parcelable
