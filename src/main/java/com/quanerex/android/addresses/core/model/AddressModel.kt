/*
 * Holds one address as a Serializable data class in which every field has a default, so it can be
 * built with no arguments. Contact info, administrative levels and geolocation default to their
 * own empty instances, so they are never null; every other field defaults to null.
 */
package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable
import java.util.Date

/**
 * Both id and userId default to NULL_ID, so a default-built instance carries -1 for each instead
 * of a real id.
 */
@Model
data class AddressModel(
    val id: Long = NULL_ID,
    val userId: Long = NULL_ID,
    val contactInfo: ContactInfoModel = ContactInfoModel(),
    val zipCode: String? = null,
    val deliveryType: DeliveryTypeModel? = null,
    val administrativeLevels: AdministrativeLevelsModel = AdministrativeLevelsModel(),
    val searchLocation: AdministrativeLevelsModel? = null,
    val streetName: String? = null,
    val streetNumber: String? = null,
    val addressLine: String? = null,
    val geolocation: GeolocationModel = GeolocationModel(),
    val apartment: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val between: String? = null,
    val references: String? = null,
    val additionalInfo: String? = null,
    val openHours: Map<String, Any>? = null,
    val dateCreated: Date? = null,
    val lastUpdated: Date? = null,
    val normalized: Boolean? = null,
    val status: String? = null
) : Serializable {

    companion object {
        /**
         * It is private, so code outside this class cannot name it.
         */
        private const val NULL_ID = -1L
    }
}
