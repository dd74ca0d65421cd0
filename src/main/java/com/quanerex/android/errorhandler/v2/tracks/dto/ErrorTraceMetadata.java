/*
 * Groups the app data, device data and list of inferred request maps that belong to an error
 * trace, and exposes them through getters. The constructor checks all three with
 * LandingUtils.checkParameterNotNull, and equals and hashCode read the same three fields in the
 * same order.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import unnamed.CameraOptionsHelper;

@Model
public final class ErrorTraceMetadata {

    private final AppData appData;

    private final DeviceData deviceData;

    private final List<Map<String, String>> inferredRequests;

    public ErrorTraceMetadata(AppData appData, DeviceData deviceData, List<? extends Map<String, String>> inferredRequests) {
        LandingUtils.checkParameterNotNull(appData, "appData");
        LandingUtils.checkParameterNotNull(deviceData, "deviceData");
        LandingUtils.checkParameterNotNull(inferredRequests, "inferredRequests");
        this.appData = appData;
        this.deviceData = deviceData;
        // The cast only changes the static type from the wildcard form to List<Map<String,
        // String>>; the list itself is kept as passed, not copied.
        this.inferredRequests = (List<Map<String, String>>) (List) inferredRequests;
    }

    public String toString() {
        AppData appData = this.appData;
        DeviceData deviceData = this.deviceData;
        List<Map<String, String>> inferredRequests = this.inferredRequests;
        StringBuilder sb = new StringBuilder("ErrorTraceMetadata(appData=");
        sb.append(appData);
        sb.append(", deviceData=");
        sb.append(deviceData);
        sb.append(", inferredRequests=");
        // The list and the closing parenthesis are handed to
        // CameraOptionsHelper.appendListAndString, whose returned string is the result.
        return CameraOptionsHelper.appendListAndString(sb, inferredRequests, ")");
    }

    public final AppData getAppData() {
        return this.appData;
    }

    public final DeviceData getDeviceData() {
        return this.deviceData;
    }

    /**
     * Returns a raw List, so callers get no element type from this signature.
     */
    public final List getInferredRequests() {
        return this.inferredRequests;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorTraceMetadata)) {
            return false;
        }
        ErrorTraceMetadata errorTraceMetadata = (ErrorTraceMetadata) obj;
        if (!LandingUtils.equalsNullSafe(this.appData, errorTraceMetadata.appData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deviceData, errorTraceMetadata.deviceData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.inferredRequests, errorTraceMetadata.inferredRequests)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equals ((appData hash * 31) + deviceData hash) * 31 + inferredRequests hash; the added
        // zero has no effect.
        return this.inferredRequests.hashCode() + ((this.deviceData.hashCode() + ((this.appData.hashCode() + 0) * 31)) * 31);
    }
}
