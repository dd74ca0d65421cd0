/*
 * Mutable builder whose public fields are set directly, then turned into a SessionDataDTO by
 * build.
 */
package com.quanerex.android.registration.core.networking.dtos;

public final class SessionDataBuilder {

    public String itemId;
    public String question;
    public String origin;
    public Boolean userIdentified;
    public String quantity;
    public String unitPrice;
    public String userId;
    public String classifiedType;
    public String variationId;
    public String hash;
    /**
     * Final and supplied at construction, so every DTO built from this builder shares the same
     * DeviceProfileData object.
     */
    public final DeviceProfileData deviceProfileData;

    public SessionDataBuilder(final DeviceProfileData deviceProfileData) {
        this.deviceProfileData = deviceProfileData;
    }

    /**
     * Builds a {@link SessionDataDTO} object.
     *
     * @return a SessionDataDTO.
     */
    public final SessionDataDTO build() {
        // Fields never set stay null in the DTO, and the trailing null fills the marker parameter;
        // for example, new SessionDataBuilder(p).withUserIdentified(true).build() yields
        // userIdentified TRUE with every String field null.
        return new SessionDataDTO(itemId, question, origin, userIdentified, quantity, unitPrice, userId, classifiedType, variationId, hash, deviceProfileData, null);
    }

    public final SessionDataBuilder withUserIdentified(boolean userIdentified) {
        this.userIdentified = userIdentified;
        return this;
    }
}
