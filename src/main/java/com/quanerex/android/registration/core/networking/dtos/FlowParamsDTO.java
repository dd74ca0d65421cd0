/*
 * Immutable request body of flow parameters in which only siteId and sessionData vary between
 * instances.
 */
package com.quanerex.android.registration.core.networking.dtos;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class FlowParamsDTO {

    private final String siteId;
    private final String platform;
    private final String device;
    private final String system;
    private final SessionDataDTO sessionData;

    /**
     * platform, device and system are fixed literals, so every instance sends the same three
     * values; sessionData may be null and is stored as given.
     */
    public FlowParamsDTO(final String siteId, final SessionDataDTO sessionData) {
        this.siteId = siteId;
        platform = "ml";
        device = "native_mobile";
        this.system = "android";
        this.sessionData = sessionData;
    }

    @Override
    public String toString() {
        return "FlowParamsDTO{" +
                "siteId='" + siteId + '\'' +
                ", platform='" + platform + '\'' +
                ", device='" + device + '\'' +
                ", system='" + system + '\'' +
                ", sessionData=" + sessionData +
                '}';
    }
}
