/*
 * Immutable sync request body that UpdateUserCommand passes to updateFlow. All nine values come
 * from the constructor; unlike FlowParamsDTO, platform, device and system are supplied by the
 * caller rather than fixed.
 */
package com.quanerex.android.registration.core.networking.dtos;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Collection;
import java.util.Map;

@Model
public class SyncDTO {

    private final String sessionId;

    private final String siteId;

    private final String mainGoal;

    /**
     * Assigned by reference, so later changes the caller makes to this map show up in this object.
     */
    private final Map<String, String> data;

    private final String platform;

    private final String device;

    private final String system;

    /**
     * Also assigned by reference; its order is whatever the supplied collection gives.
     */
    private final Collection<String> navigation;

    private final Map<String, String> sessionData;

    public SyncDTO(final String sessionId,
                   final String siteId,
                   final String mainGoal,
                   final Map<String, String> data,
                   final String platform,
                   final String device,
                   final String system,
                   final Collection<String> navigation,
                   final Map<String, String> sessionData) {
        this.sessionId = sessionId;
        this.siteId = siteId;
        this.mainGoal = mainGoal;
        this.data = data;
        this.platform = platform;
        this.device = device;
        this.system = system;
        this.navigation = navigation;
        this.sessionData = sessionData;
    }

    @Override
    public String toString() {
        // Space-separated label-value pairs rather than the brace format of the other DTOs;
        // sessionData is labeled sessionDataDto.
        return "sessionId " + sessionId + " siteId " + siteId + " mainGoal " + mainGoal + " data " + data
                + " platform " + platform + " device " + device + " system " + system
                + " navigation " + navigation + " sessionDataDto " + sessionData;
    }
}
