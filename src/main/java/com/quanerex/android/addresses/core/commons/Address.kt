package com.quanerex.android.addresses.core.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * Gson maps the snake_case JSON keys named in SerializedName onto these fields. Every field
 * defaults to null, so a missing key leaves its value null. All fields are private, yet equals,
 * hashCode and copy still cover every one.
 */
@Model
@Parcelize
data class Address(
	@SerializedName("id")
	private var id: Long? = null,
	@SerializedName("user_id")
	private var userId: Long? = null,
	@SerializedName("contact")
	private var contact: String? = null,
	@SerializedName("phone")
	private var phone: String? = null,
	@SerializedName("address_line") private var addressLine: String? = null,
	@SerializedName("street_number")
	private var streetNumber: String? = null,
	@SerializedName("street_name")
	private var streetName: String? = null,
	@SerializedName("zip_code")
	private var zipCode: String? = null,
	@SerializedName("city")
	private var city: LocationNode? = null,
	@SerializedName("state")
	private var state: LocationNode? = null,
	@SerializedName("country")
	private var country: LocationNode? = null,
	@SerializedName("neighborhood")
	private var neighborhood: LocationNode? = null,
	@SerializedName("municipality")
	private var municipality: LocationNode? = null,
	@SerializedName("types")
	private var types: List<String>? = null,
	@SerializedName("comment")
	private var comment: String? = null,
	@SerializedName("status")
	private var status: String? = null,
	@SerializedName("normalized")
	private var normalized: Boolean? = null,
	@SerializedName("open_hours")
	private var openHours: Map<Any, Any>? = null
) : Parcelable
