/*
 * Holds the description of one error: the reporting team, a number, screen, detail, custom data,
 * an optional application id and status code, and a codeId assigned after construction. Equality,
 * hashing and the text form all use the seven constructor fields and leave codeId out, so two
 * contexts that differ only in codeId are equal. codeId must be set before getCodeId or the
 * tracker's dispatch is called, since both fail while it is null.
 */
package com.quanerex.android.errorhandler.v2.core.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import unnamed.CameraOptionsHelper;

/**
 * Main error context that describes an error.
 *
 * @param team          the team that identifies the source of the error.
 * @param number        the error number.
 * @param screen        the name of the screen where the error is happening.
 * @param detail        the detail of the error.
 * @param customData    custom data to be associated with the error.
 * @param applicationId (optional) the applicationId of the error.
 * @param statusCode    (optional) the status code of the error.
 */
public final class ErrorContext {

    public final String team;
    public final int number;
    public final String screen;
    public final String detail;
    public final Map customData;
    public final String applicationId;
    /**
     * Not final, unlike the fields above, yet part of equals and hashCode, so assigning a new
     * value changes both results.
     */
    public Integer statusCode;
    /**
     * The only field outside the constructor; callers assign it directly through the public field.
     */
    public String codeId;

    /**
     * Only team and customData are checked for null; screen, detail, applicationId and statusCode
     * may be null, and a null detail, applicationId or statusCode counts as 0 in hashCode.
     */
    public ErrorContext(String team, int number, String screen, String detail, Map customData, String applicationId, Integer statusCode) {
        LandingUtils.checkParameterNotNull(team, "team");
        LandingUtils.checkParameterNotNull(customData, "customData");
        this.team = team;
        this.number = number;
        this.screen = screen;
        this.detail = detail;
        this.customData = customData;
        this.applicationId = applicationId;
        this.statusCode = statusCode;
    }

    /**
     * Returns the number with a leading zero when it has a single digit.
     */
    public final String formatNumber() {
        // Negative numbers skip the padding: -3 gives "-3", and 12 gives "12" from the line below.
        if (0 <= number && number < 10) {
            return CameraOptionsHelper.concatStringInt("0", number);
        }
        return String.valueOf(number);
    }

    @Override
    public final int hashCode() {
        // Starts the multiplier-31 fold from team, which the constructor guarantees is non-null,
        // and then number; a team hash of 2 and number 7 give (2*31+7)*31 = 2139 before screen is
        // added.
        int hashCode = ((this.team.hashCode() * 31) + this.number) * 31;
        String screen = this.screen;
        int screenHash = i.c(screen, hashCode, 31);
        String detail = this.detail;
        int customDataHash = i.e(this.customData, (screenHash + (detail == null ? 0 : detail.hashCode())) * 31, 31);
        String applicationId = this.applicationId;
        int applicationIdHash = (customDataHash + (applicationId == null ? 0 : applicationId.hashCode())) * 31;
        Integer statusCode = this.statusCode;
        // codeId is not folded in, which keeps hashCode consistent with equals.
        return applicationIdHash + (statusCode != null ? statusCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        String team = this.team;
        int number = this.number;
        String screen = this.screen;
        String detail = this.detail;
        Map customData = this.customData;
        String applicationId = this.applicationId;
        Integer statusCode = this.statusCode;
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorContext(team=");
        sb.append(team);
        sb.append(", number=");
        sb.append(number);
        sb.append(", screen=");
        i.C(sb, screen, ", detail=", detail, ", customData=");
        sb.append(customData);
        sb.append(", applicationId=");
        sb.append(applicationId);
        sb.append(", statusCode=");
        sb.append(statusCode);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns the assigned codeId; with none assigned it goes to LandingUtils.throwUninitialized
     * and does not return a value.
     */
    public final String getCodeId() {
        String codeId = this.codeId;
        if (codeId != null) {
            return codeId;
        }
        LandingUtils.throwUninitialized("codeId");
        throw null;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorContext)) {
            return false;
        }
        ErrorContext errorContext = (ErrorContext) obj;
        // Fields are compared in declaration order, and the first mismatch returns false; codeId
        // is never compared.
        if (!LandingUtils.equalsNullSafe(this.team, errorContext.team)) {
            return false;
        }
        if (this.number != errorContext.number) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.screen, errorContext.screen)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.detail, errorContext.detail)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.customData, errorContext.customData)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.applicationId, errorContext.applicationId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.statusCode, errorContext.statusCode)) {
            return false;
        }
        return true;
    }
}
