/*
 * Converts addresses both ways between the nested AddressModel and the flat AddressData that flow
 * events carry. toAddressData flattens the contact info, the five administrative levels and the
 * geolocation into positional constructor arguments. Because those arguments go by position, they
 * must follow AddressData's parameter order, and swapping two String fields would still compile.
 * toAddressModel regroups the flat fields with named arguments and always builds
 * administrativeLevels and geolocation, even when all of their fields are null. A null delivery
 * type, search location or single level stays null in both directions.
 */
@file:JvmName("AddressDataMapper")

package com.quanerex.android.addresses.core.framework.flox.mapper.events.data

import com.quanerex.android.addresses.core.framework.flox.events.data.AddressData
import com.quanerex.android.addresses.core.framework.flox.events.data.AdministrativeLevelData
import com.quanerex.android.addresses.core.framework.flox.events.data.AdministrativeLevelsData
import com.quanerex.android.addresses.core.framework.flox.events.data.DeliveryTypeData
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.addresses.core.model.AdministrativeLevelModel
import com.quanerex.android.addresses.core.model.AdministrativeLevelsModel
import com.quanerex.android.addresses.core.model.ContactInfoModel
import com.quanerex.android.addresses.core.model.DeliveryTypeModel
import com.quanerex.android.addresses.core.model.GeolocationModel

// An address as the flow's events carry it (flat, with the contact and geolocation fields side by
// side) and as the app's callers receive it (the roles of the merged firebase.a p and q).

/** The flow's address data of [this] address, to send with a flow's request. */
fun AddressModel.toAddressData(): AddressData = AddressData(
    id, userId, contactInfo.name, contactInfo.phone, addressLine, floor, apartment, streetNumber,
    streetName, zipCode, deliveryType?.let { DeliveryTypeData(it.key, it.value) },
    administrativeLevels.country?.toData(), administrativeLevels.state?.toData(),
    administrativeLevels.city?.toData(), administrativeLevels.neighborhood?.toData(),
    administrativeLevels.municipality?.toData(),
    searchLocation?.let {
        // The search location is copied level by level in the same country, state, city,
        // neighborhood and municipality order as the address's own levels; a missing level inside
        // it stays null.
        AdministrativeLevelsData(
            it.country?.toData(), it.state?.toData(), it.city?.toData(),
            it.neighborhood?.toData(), it.municipality?.toData()
        )
    },
    comment, between, references, additionalInfo, openHours, geolocation.type,
    geolocation.lastUpdated, geolocation.source, geolocation.latitude, geolocation.longitude,
    status, dateCreated, lastUpdated, normalized
)

/** The address that a flow's event data names, as the flow's callers receive it. */
fun AddressData.toAddressModel(): AddressModel = AddressModel(
    id = id,
    userId = userId,
    contactInfo = ContactInfoModel(contact, phone),
    zipCode = zipCode,
    deliveryType = deliveryType?.let { DeliveryTypeModel(it.key, it.value) },
    administrativeLevels = AdministrativeLevelsModel(
        country?.toModel(), state?.toModel(), city?.toModel(), neighborhood?.toModel(),
        municipality?.toModel()
    ),
    searchLocation = searchLocation?.let {
        // Mirrors the search location branch of toAddressData, so a null searchLocation remains
        // null instead of becoming an empty AdministrativeLevelsModel.
        AdministrativeLevelsModel(
            it.country?.toModel(), it.state?.toModel(), it.city?.toModel(),
            it.neighborhood?.toModel(), it.municipality?.toModel()
        )
    },
    streetName = streetName,
    streetNumber = streetNumber,
    addressLine = addressLine,
    geolocation = GeolocationModel(geolocationType, geolocationLastUpdated, geolocationSource, latitude, longitude),
    apartment = apartment,
    floor = floor,
    comment = comment,
    between = between,
    references = references,
    additionalInfo = additionalInfo,
    openHours = openHours,
    dateCreated = dateCreated,
    lastUpdated = lastUpdated,
    normalized = normalized,
    status = status
)

/**
 * Copies id and name as they stand, with no trimming or defaulting, so both directions of the
 * mapping share one field rule.
 */
private fun AdministrativeLevelModel.toData() = AdministrativeLevelData(id, name)

/**
 * The inverse of toData, so a model's level keeps its id and name through a round trip to the
 * flow's data and back.
 */
private fun AdministrativeLevelData.toModel() = AdministrativeLevelModel(id, name)
