/*
 * Immutable session payload carrying item, user and purchase details plus device profile data.
 * Callers reach it through the public constructor, which forwards everything except its last
 * argument to the private one. appVersion is not a parameter; the private constructor sets it to a
 * fixed literal.
 */
package com.quanerex.android.registration.core.networking.dtos;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class SessionDataDTO {

    private final String itemId;

    private final String question;

    private final String origin;

    /**
     * Boxed, so it stays null when the builder never set it.
     */
    private final Boolean userIdentified;

    private final String appVersion;

    private final String quantity;

    private final String unitPrice;

    private final String userId;

    private final String classifiedType;

    private final String variationId;

    private final String hash;

    private final DeviceProfileData deviceProfileData;

    // Entry point used by SessionDataBuilder; the marker argument is unused
    public SessionDataDTO(String itemId, String question, String origin, Boolean userIdentified, String quantity, String unitPrice, String userId, String classifiedType, String variationId, String hash, final DeviceProfileData deviceProfileData, SessionDataMarker marker) {
        this(itemId, question, origin, userIdentified, quantity, unitPrice, userId, classifiedType, variationId, hash, deviceProfileData);
    }

    /**
     * Private, so construction from outside has to go through the public overload.
     */
    private SessionDataDTO(String itemId, String question, String origin, Boolean userIdentified, String quantity, String unitPrice, String userId, String classifiedType, String variationId, String hash, final DeviceProfileData deviceProfileData) {
        this.itemId = itemId;
        this.question = question;
        this.origin = origin;
        this.userIdentified = userIdentified;
        // Same literal for every instance; changing the version reported here means editing this
        // line.
        appVersion = "10.0.1";
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.userId = userId;
        this.classifiedType = classifiedType;
        this.variationId = variationId;
        this.hash = hash;
        this.deviceProfileData = deviceProfileData;
    }

    @Override
    public String toString() {
        // classifiedType is printed under the label verticalType, so search logs for that name;
        // deviceProfileData is wrapped in quotes as if it were a string.
        return "SessionDataDTO{" +
                "itemId='" + itemId + '\'' +
                ", question='" + question + '\'' +
                ", origin='" + origin + '\'' +
                ", userIdentified=" + userIdentified +
                ", appVersion='" + appVersion + '\'' +
                ", quantity='" + quantity + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", userId='" + userId + '\'' +
                ", verticalType='" + classifiedType + '\'' +
                ", variationId='" + variationId + '\'' +
                ", hash='" + hash + '\'' +
                ", deviceProfileData='" + deviceProfileData + '\'' +
                '}';
    }
}
