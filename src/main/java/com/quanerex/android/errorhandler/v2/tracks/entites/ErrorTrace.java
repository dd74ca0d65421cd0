/*
 * Domain record for one error trace, carrying team, error identity, screen, detail, app and device
 * data, custom data, inferred requests and an optional status code. toDto copies these eleven
 * constructor fields into an ErrorTraceDto, and equals, hashCode and toString cover the same
 * fields. The mutable timestamp is left out of all four, so traces that differ only in timestamp
 * are equal and produce the same DTO.
 */
package com.quanerex.android.errorhandler.v2.tracks.entites;

import androidx.camera.core.processing.i;

import com.quanerex.android.errorhandler.v2.tracks.dto.AppData;
import com.quanerex.android.errorhandler.v2.tracks.dto.DeviceData;
import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

public final class ErrorTrace {
    /**
     * Only mutable field and not set by the constructor, so it stays 0 until a caller assigns it.
     */
    public long timestamp;
    public final String team;
    public final String number;
    public final String errorId;
    public final String visualType;
    public final String screen;
    public final String detail;
    public final AppData appData;
    public final DeviceData deviceData;
    /**
     * customData and inferredRequests use raw types, so nothing here checks their key or element
     * types.
     */
    public final Map customData;
    public final List inferredRequests;
    /**
     * Only field without a null check; null is accepted and contributes 0 to hashCode.
     */
    public final Integer statusCode;

    /**
     * Checks every reference argument except statusCode with LandingUtils.checkParameterNotNull
     * before any field is assigned.
     */
    public ErrorTrace(String team, String number, String errorId, String visualType, String screen, String detail,
            AppData appData, DeviceData deviceData, Map customData, List inferredRequests, Integer statusCode) {
        LandingUtils.checkParameterNotNull(team, "team");
        LandingUtils.checkParameterNotNull(number, "number");
        LandingUtils.checkParameterNotNull(errorId, "errorId");
        LandingUtils.checkParameterNotNull(visualType, "visualType");
        LandingUtils.checkParameterNotNull(screen, "screen");
        LandingUtils.checkParameterNotNull(detail, "detail");
        LandingUtils.checkParameterNotNull(appData, "appData");
        LandingUtils.checkParameterNotNull(deviceData, "deviceData");
        LandingUtils.checkParameterNotNull(customData, "customData");
        LandingUtils.checkParameterNotNull(inferredRequests, "inferredRequests");
        this.team = team;
        this.number = number;
        this.errorId = errorId;
        this.visualType = visualType;
        this.screen = screen;
        this.detail = detail;
        this.appData = appData;
        this.deviceData = deviceData;
        this.customData = customData;
        this.inferredRequests = inferredRequests;
        this.statusCode = statusCode;
    }

    /** The DTO that is sent and stored for this trace. */
    public final ErrorTraceDto toDto() {
        // The DTO call passes deviceData last, after statusCode, rather than after appData as in
        // this constructor, so reordering either signature needs a matching edit here.
        return new ErrorTraceDto(team, number, errorId, visualType, screen, detail, appData, customData, inferredRequests,
                statusCode, deviceData);
    }

    public final int hashCode() {
        // Folds in the fields from team through customData in constructor order; timestamp is
        // skipped.
        int hash = i.e(this.customData, (this.deviceData.hashCode() + ((this.appData.hashCode() + i.c(this.detail, i.c(this.screen, i.c(this.visualType, i.c(this.errorId, i.c(this.number, this.team.hashCode() * 31, 31), 31), 31), 31), 31)) * 31)) * 31, 31);
        Integer statusCode = this.statusCode;
        // inferredRequests is mixed in last, and then a null statusCode adds 0 instead of its
        // hash.
        return i.d(this.inferredRequests, hash, 31) + (statusCode == null ? 0 : statusCode.hashCode());
    }

    public String toString() {
        String team = this.team;
        String number = this.number;
        String errorId = this.errorId;
        String visualType = this.visualType;
        String screen = this.screen;
        String detail = this.detail;
        AppData appData = this.appData;
        DeviceData deviceData = this.deviceData;
        Map customData = this.customData;
        List inferredRequests = this.inferredRequests;
        Integer statusCode = this.statusCode;
        // The helper calls and appends list the fields in constructor order, ending with
        // statusCode and a closing parenthesis; timestamp is never printed.
        StringBuilder builder = i.v("ErrorTrace(team=", team, ", number=", number, ", errorId=");
        i.C(builder, errorId, ", visualType=", visualType, ", screen=");
        i.C(builder, screen, ", detail=", detail, ", appData=");
        builder.append(appData);
        builder.append(", deviceData=");
        builder.append(deviceData);
        builder.append(", customData=");
        builder.append(customData);
        builder.append(", inferredRequests=");
        builder.append(inferredRequests);
        builder.append(", statusCode=");
        builder.append(statusCode);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Compares the eleven constructor fields in order and returns false at the first mismatch;
     * timestamp is not compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorTrace)) {
            return false;
        }
        ErrorTrace errorTrace = (ErrorTrace) obj;
        if (!LandingUtils.equalsNullSafe(this.team, errorTrace.team)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.number, errorTrace.number)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.errorId, errorTrace.errorId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.visualType, errorTrace.visualType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.screen, errorTrace.screen)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.detail, errorTrace.detail)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.appData, errorTrace.appData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deviceData, errorTrace.deviceData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.customData, errorTrace.customData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.inferredRequests, errorTrace.inferredRequests)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.statusCode, errorTrace.statusCode)) {
            return false;
        }
        return true;
    }
}
