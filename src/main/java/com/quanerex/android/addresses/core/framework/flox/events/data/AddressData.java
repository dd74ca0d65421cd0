/*
 * Holds one address record as a Serializable object with final fields: contact details, street
 * parts, a delivery type, five administrative levels plus a separate AdministrativeLevelsData
 * group, free-text notes, opening hours, geolocation fields, a status and timestamps. The single
 * constructor sets every field once and does no checking. The getters hand back the stored
 * references. equals, hashCode and toString each walk the fields in declaration order, and
 * hashCode folds in the same fields that equals compares so the two stay consistent. Gson reads
 * one field under either of two JSON names.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

@Model
public final class AddressData implements Serializable {

    /**
     * Primitive long, so it can never be null. equals compares it with != and hashCode starts from
     * Long.hashCode of it, which XORs the high and low 32 bits.
     */
    private final long id;

    /**
     * Also a primitive long compared directly. It is the second value folded into the hash, after
     * id.
     */
    private final long userId;

    /**
     * Stored as given and may be null. hashCode counts a null as 0 and toString prints it as the
     * word null.
     */
    private final String contact;

    private final String phone;

    /**
     * addressLine and the street parts below are stored side by side. The constructor does not
     * derive one from the others, so nothing keeps them in agreement.
     */
    private final String addressLine;

    private final String floor;

    private final String apartment;

    /**
     * Kept as a String rather than a number, like zipCode, so values need not be numeric and
     * leading zeros are kept.
     */
    private final String streetNumber;

    private final String streetName;

    private final String zipCode;

    /**
     * Nested key/value pair. Its own hashCode and toString, defined in DeliveryTypeData, are
     * reached when this record is hashed or printed.
     */
    private final DeliveryTypeData deliveryType;

    /**
     * country through municipality are five separate AdministrativeLevelData values. Each may be
     * null, and each is compared and hashed on its own.
     */
    private final AdministrativeLevelData country;

    private final AdministrativeLevelData state;

    private final AdministrativeLevelData city;

    private final AdministrativeLevelData neighborhood;

    private final AdministrativeLevelData municipality;

    /**
     * A second grouping of the same five level kinds, held alongside the individual fields above.
     * The constructor takes both independently, so nothing here keeps them consistent with each
     * other.
     */
    private final AdministrativeLevelsData searchLocation;

    /**
     * comment, between and references are free text that may be null. They are compared and hashed
     * like any other String field.
     */
    private final String comment;

    private final String between;

    private final String references;

    /**
     * Gson reads this field from either "additional_info" or the alternate JSON name, and writes
     * it under "additional_info" only.
     */
    @SerializedName(alternate = { "aditional_info" }, value = "additional_info")
    private final String additionalInfo;

    /**
     * Values are typed Object, so the map may hold any mix of value kinds. The constructor keeps
     * the caller's map instance, so later changes to that map show through getOpenHours, equals
     * and hashCode.
     */
    private final Map<String, Object> openHours;

    private final String geolocationType;

    /**
     * java.util.Date is mutable and stored by reference. Changing it after construction changes
     * this record's hash, and the same holds for dateCreated and lastUpdated.
     */
    private final Date geolocationLastUpdated;

    private final String geolocationSource;

    /**
     * Boxed Float so that a missing coordinate can be null. Float.hashCode uses the raw bit
     * pattern, so 0.0f and -0.0f hash differently.
     */
    private final Float latitude;

    private final Float longitude;

    /**
     * A plain String rather than an enum, so any value is accepted unchanged.
     */
    private final String status;

    private final Date dateCreated;

    private final Date lastUpdated;

    /**
     * Boxed Boolean with three states: true, false or null. In hashCode a null adds 0, true adds
     * 1231 and false adds 1237.
     */
    private final Boolean normalized;

    /**
     * Assigns each argument straight to its field in parameter order, with no null checks and no
     * defaults. Any reference-type argument may therefore be null, unlike the nested data classes
     * whose constructors call LandingUtils.checkNotNull.
     */
    public AddressData(long id, long userId, String contact, String phone, String addressLine,
                       String floor, String apartment, String streetNumber, String streetName,
                       String zipCode, DeliveryTypeData deliveryType, AdministrativeLevelData country,
                       AdministrativeLevelData state, AdministrativeLevelData city, AdministrativeLevelData neighborhood,
                       AdministrativeLevelData municipality, AdministrativeLevelsData searchLocation, String comment, String between, String references, String additionalInfo,
                       Map<String, ?> openHours, String geolocationType, Date geolocationLastUpdated,
                       String geolocationSource, Float latitude, Float longitude, String status, Date dateCreated, Date lastUpdated, Boolean normalized) {
        this.id = id;
        this.userId = userId;
        this.contact = contact;
        this.phone = phone;
        this.addressLine = addressLine;
        this.floor = floor;
        this.apartment = apartment;
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.zipCode = zipCode;
        this.deliveryType = deliveryType;
        this.country = country;
        this.state = state;
        this.city = city;
        this.neighborhood = neighborhood;
        this.municipality = municipality;
        this.searchLocation = searchLocation;
        this.comment = comment;
        this.between = between;
        this.references = references;
        this.additionalInfo = additionalInfo;
        // Unchecked cast that reinterprets the caller's Map<String, ?> as Map<String, Object>
        // without copying. The field and the caller share one map instance.
        this.openHours = (Map<String, Object>) openHours;
        this.geolocationType = geolocationType;
        this.geolocationLastUpdated = geolocationLastUpdated;
        this.geolocationSource = geolocationSource;
        this.latitude = latitude;
        this.longitude = longitude;
        this.status = status;
        this.dateCreated = dateCreated;
        this.lastUpdated = lastUpdated;
        this.normalized = normalized;
    }

    /**
     * These getters return the stored values directly with no copying. The mutable ones (openHours
     * and the Date fields) are therefore shared with whoever calls them.
     */
    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getAddressLine() {
        return this.addressLine;
    }

    public final String getApartment() {
        return this.apartment;
    }

    public final String getBetween() {
        return this.between;
    }

    public final AdministrativeLevelData getCity() {
        return this.city;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getContact() {
        return this.contact;
    }

    public final AdministrativeLevelData getCountry() {
        return this.country;
    }

    public final Date getDateCreated() {
        return this.dateCreated;
    }

    public final DeliveryTypeData getDeliveryType() {
        return this.deliveryType;
    }

    public final String getFloor() {
        return this.floor;
    }

    public final Date getGeolocationLastUpdated() {
        return this.geolocationLastUpdated;
    }

    public final String getGeolocationSource() {
        return this.geolocationSource;
    }

    public final String getGeolocationType() {
        return this.geolocationType;
    }

    public final long getId() {
        return this.id;
    }

    public final Date getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Returns the boxed value. Unboxing a null result to a primitive float throws
     * NullPointerException, and the same applies to getLongitude.
     */
    public final Float getLatitude() {
        return this.latitude;
    }

    public final Float getLongitude() {
        return this.longitude;
    }

    public final AdministrativeLevelData getMunicipality() {
        return this.municipality;
    }

    public final AdministrativeLevelData getNeighborhood() {
        return this.neighborhood;
    }

    /**
     * May return null. Unboxing it straight into a boolean condition throws NullPointerException
     * in that case.
     */
    public final Boolean getNormalized() {
        return this.normalized;
    }

    /**
     * Returns the very map passed to the constructor, so writes through it change this record's
     * equality and hash.
     */
    public final Map<String, Object> getOpenHours() {
        return this.openHours;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getReferences() {
        return this.references;
    }

    public final AdministrativeLevelsData getSearchLocation() {
        return this.searchLocation;
    }

    public final AdministrativeLevelData getState() {
        return this.state;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStreetName() {
        return this.streetName;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * 31-multiplier polynomial over every field in declaration order. Each step adds a field's
     * hash (0 for null) and multiplies the running total by 31. The last field, normalized, is
     * added without that final multiply. int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        // Example: a small non-negative id such as 5 has Long.hashCode 5, giving 155. With userId
        // 7 the next step gives (155 + 7) * 31 = 5022, and a null contact then gives 5022 * 31 =
        // 155682.
        int idHash = (Long.valueOf(this.id).hashCode() + 0) * 31;
        // Starts at 0 so that a null normalized adds nothing at the end.
        int normalizedHash = 0;
        idHash = (idHash + Long.valueOf(this.userId).hashCode()) * 31;
        String contact = this.contact;
        // Every reference field from here on follows the same step. A null adds 0, otherwise its
        // hashCode is added, and the total is then multiplied by 31.
        int contactHash = (idHash + (contact == null ? 0 : contact.hashCode())) * 31;
        String phone = this.phone;
        int phoneHash = (contactHash + (phone == null ? 0 : phone.hashCode())) * 31;
        String addressLine = this.addressLine;
        int addressLineHash = (phoneHash + (addressLine == null ? 0 : addressLine.hashCode())) * 31;
        String floor = this.floor;
        int floorHash = (addressLineHash + (floor == null ? 0 : floor.hashCode())) * 31;
        String apartment = this.apartment;
        int apartmentHash = (floorHash + (apartment == null ? 0 : apartment.hashCode())) * 31;
        String streetNumber = this.streetNumber;
        int streetNumberHash = (apartmentHash + (streetNumber == null ? 0 : streetNumber.hashCode())) * 31;
        String streetName = this.streetName;
        int streetNameHash = (streetNumberHash + (streetName == null ? 0 : streetName.hashCode())) * 31;
        String zipCode = this.zipCode;
        int zipCodeHash = (streetNameHash + (zipCode == null ? 0 : zipCode.hashCode())) * 31;
        DeliveryTypeData deliveryType = this.deliveryType;
        // Delegates to DeliveryTypeData.hashCode, which calls key.hashCode() and value.hashCode()
        // directly.
        int deliveryTypeHash = (zipCodeHash + (deliveryType == null ? 0 : deliveryType.hashCode())) * 31;
        AdministrativeLevelData country = this.country;
        int countryHash = (deliveryTypeHash + (country == null ? 0 : country.hashCode())) * 31;
        AdministrativeLevelData state = this.state;
        int stateHash = (countryHash + (state == null ? 0 : state.hashCode())) * 31;
        AdministrativeLevelData city = this.city;
        int cityHash = (stateHash + (city == null ? 0 : city.hashCode())) * 31;
        AdministrativeLevelData neighborhood = this.neighborhood;
        int neighborhoodHash = (cityHash + (neighborhood == null ? 0 : neighborhood.hashCode())) * 31;
        AdministrativeLevelData municipality = this.municipality;
        int municipalityHash = (neighborhoodHash + (municipality == null ? 0 : municipality.hashCode())) * 31;
        AdministrativeLevelsData searchLocation = this.searchLocation;
        // Delegates to AdministrativeLevelsData.hashCode. The five nested levels are therefore
        // hashed again here, on top of the individual level fields above.
        int searchLocationHash = (municipalityHash + (searchLocation == null ? 0 : searchLocation.hashCode())) * 31;
        String comment = this.comment;
        int commentHash = (searchLocationHash + (comment == null ? 0 : comment.hashCode())) * 31;
        String between = this.between;
        int betweenHash = (commentHash + (between == null ? 0 : between.hashCode())) * 31;
        String references = this.references;
        int referencesHash = (betweenHash + (references == null ? 0 : references.hashCode())) * 31;
        String additionalInfo = this.additionalInfo;
        int additionalInfoHash = (referencesHash + (additionalInfo == null ? 0 : additionalInfo.hashCode())) * 31;
        Map<String, Object> openHours = this.openHours;
        // Map.hashCode is the sum of the entry hashes, so the iteration order of openHours does
        // not affect the result.
        int openHoursHash = (additionalInfoHash + (openHours == null ? 0 : openHours.hashCode())) * 31;
        String geolocationType = this.geolocationType;
        int geolocationTypeHash = (openHoursHash + (geolocationType == null ? 0 : geolocationType.hashCode())) * 31;
        Date geolocationLastUpdated = this.geolocationLastUpdated;
        int geolocationLastUpdatedHash = (geolocationTypeHash + (geolocationLastUpdated == null ? 0 : geolocationLastUpdated.hashCode())) * 31;
        String geolocationSource = this.geolocationSource;
        int geolocationSourceHash = (geolocationLastUpdatedHash + (geolocationSource == null ? 0 : geolocationSource.hashCode())) * 31;
        Float latitude = this.latitude;
        // A NaN latitude hashes to the same value whatever NaN bit pattern produced it, because
        // Float.hashCode goes through floatToIntBits.
        int latitudeHash = (geolocationSourceHash + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Float longitude = this.longitude;
        int longitudeHash = (latitudeHash + (longitude == null ? 0 : longitude.hashCode())) * 31;
        String status = this.status;
        int statusHash = (longitudeHash + (status == null ? 0 : status.hashCode())) * 31;
        Date dateCreated = this.dateCreated;
        int dateCreatedHash = (statusHash + (dateCreated == null ? 0 : dateCreated.hashCode())) * 31;
        Date lastUpdated = this.lastUpdated;
        int lastUpdatedHash = (dateCreatedHash + (lastUpdated == null ? 0 : lastUpdated.hashCode())) * 31;
        Boolean normalized = this.normalized;
        if (normalized != null) {
            normalizedHash = normalized.hashCode();
        }
        // The final term is added without the * 31, so normalized contributes only 0, 1231 or 1237
        // to the low end of the sum.
        return lastUpdatedHash + normalizedHash;
    }

    /**
     * Copies each field to a local, then appends label=value pairs in declaration order inside
     * "AddressData(" and ")". Null fields print as null.
     */
    @Override
    public String toString() {
        long id = this.id;
        long userId = this.userId;
        String contact = this.contact;
        String phone = this.phone;
        String addressLine = this.addressLine;
        String floor = this.floor;
        String apartment = this.apartment;
        String streetNumber = this.streetNumber;
        String streetName = this.streetName;
        String zipCode = this.zipCode;
        DeliveryTypeData deliveryType = this.deliveryType;
        AdministrativeLevelData country = this.country;
        AdministrativeLevelData state = this.state;
        AdministrativeLevelData city = this.city;
        AdministrativeLevelData neighborhood = this.neighborhood;
        AdministrativeLevelData municipality = this.municipality;
        AdministrativeLevelsData searchLocation = this.searchLocation;
        String comment = this.comment;
        String between = this.between;
        String references = this.references;
        String additionalInfo = this.additionalInfo;
        Map<String, Object> openHours = this.openHours;
        String geolocationType = this.geolocationType;
        Date geolocationLastUpdated = this.geolocationLastUpdated;
        String geolocationSource = this.geolocationSource;
        Float latitude = this.latitude;
        Float longitude = this.longitude;
        String status = this.status;
        Date dateCreated = this.dateCreated;
        Date lastUpdated = this.lastUpdated;
        Boolean normalized = this.normalized;
        StringBuilder sb = new StringBuilder();
        sb.append("AddressData(id=");
        sb.append(id);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", contact=");
        sb.append(contact);
        i.C(sb, ", phone=", phone, ", addressLine=", addressLine);
        i.C(sb, ", floor=", floor, ", apartment=", apartment);
        i.C(sb, ", streetNumber=", streetNumber, ", streetName=", streetName);
        sb.append(", zipCode=");
        sb.append(zipCode);
        // deliveryType, the five levels and searchLocation print through their own toString, so
        // their nested "Name(...)" text is embedded inline.
        sb.append(", deliveryType=");
        sb.append(deliveryType);
        sb.append(", country=");
        sb.append(country);
        sb.append(", state=");
        sb.append(state);
        sb.append(", city=");
        sb.append(city);
        sb.append(", neighborhood=");
        sb.append(neighborhood);
        sb.append(", municipality=");
        sb.append(municipality);
        sb.append(", searchLocation=");
        sb.append(searchLocation);
        i.C(sb, ", comment=", comment, ", between=", between);
        i.C(sb, ", references=", references, ", additionalInfo=", additionalInfo);
        sb.append(", openHours=");
        sb.append(openHours);
        sb.append(", geolocationType=");
        sb.append(geolocationType);
        sb.append(", geolocationLastUpdated=");
        sb.append(geolocationLastUpdated);
        sb.append(", geolocationSource=");
        sb.append(geolocationSource);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", status=");
        sb.append(status);
        sb.append(", dateCreated=");
        sb.append(dateCreated);
        sb.append(", lastUpdated=");
        sb.append(lastUpdated);
        sb.append(", normalized=");
        sb.append(normalized);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Identity shortcut first, then a type check, then a field-by-field comparison in declaration
     * order that returns false at the first mismatch. The class is final, so instanceof admits
     * only AddressData itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressData)) {
            return false;
        }
        AddressData addressData = (AddressData) obj;
        // id and userId are primitives compared with !=. They run before any reference field, so
        // the cheapest checks come first.
        if (this.id != addressData.id) {
            return false;
        }
        if (this.userId != addressData.userId) {
            return false;
        }
        // Each reference field from here on goes through LandingUtils.equalsNullSafe, the same
        // helper the other data classes use.
        if (!LandingUtils.equalsNullSafe(this.contact, addressData.contact)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.phone, addressData.phone)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.addressLine, addressData.addressLine)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.floor, addressData.floor)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.apartment, addressData.apartment)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.streetNumber, addressData.streetNumber)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.streetName, addressData.streetName)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.zipCode, addressData.zipCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deliveryType, addressData.deliveryType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.country, addressData.country)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.state, addressData.state)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.city, addressData.city)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.neighborhood, addressData.neighborhood)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.municipality, addressData.municipality)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.searchLocation, addressData.searchLocation)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.comment, addressData.comment)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.between, addressData.between)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.references, addressData.references)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.additionalInfo, addressData.additionalInfo)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.openHours, addressData.openHours)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.geolocationType, addressData.geolocationType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.geolocationLastUpdated, addressData.geolocationLastUpdated)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.geolocationSource, addressData.geolocationSource)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.latitude, addressData.latitude)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.longitude, addressData.longitude)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.status, addressData.status)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.dateCreated, addressData.dateCreated)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.lastUpdated, addressData.lastUpdated)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.normalized, addressData.normalized)) {
            return false;
        }
        // Reached only after every field has passed its comparison.
        return true;
    }
}
