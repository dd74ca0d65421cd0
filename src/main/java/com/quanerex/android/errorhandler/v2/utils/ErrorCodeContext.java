/*
 * Mutable record describing an error code: a required owner, optional value, status code, screen,
 * detail, raw customData, furyAppName and requestId, and a parsedCustomData map that starts empty.
 * equals, hashCode and toString cover the eight scalar fields and leave parsedCustomData out, so
 * filling that map never changes equality or hash. The masked constructor puts null in place of
 * skipped arguments and always leaves furyAppName and requestId null.
 */
package com.quanerex.android.errorhandler.v2.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;

public final class ErrorCodeContext {
    public String owner;
    public String errorValue;
    public Integer statusCode;
    public String customData;
    public String furyAppName;
    public String detail;
    public final LinkedHashMap<String, String> parsedCustomData;
    public String requestId;
    public String screen;

    // Bits of defaultsMask mark the optional arguments that fall back to null
    public ErrorCodeContext(String owner2, String value2, Integer statusCode2, String screen2, String detail2, String customData2, int defaultsMask) {
        // Bit 1 is not tested, so owner always passes through and is still checked as non-null.
        // Example: defaultsMask 6 is 2|4, so errorValue and statusCode become null while screen,
        // detail and customData keep their given values; mask 62 nulls all five.
        this(owner2, (defaultsMask & 2) != 0 ? null : value2, (defaultsMask & 4) != 0 ? null : statusCode2, (defaultsMask & 8) != 0 ? null : screen2, (defaultsMask & 16) != 0 ? null : detail2, (defaultsMask & 32) != 0 ? null : customData2, null, null);
    }

    @Override
    public String toString() {
        String str = this.owner;
        String str2 = this.errorValue;
        Integer num = this.statusCode;
        String str3 = this.screen;
        String str4 = this.detail;
        String str5 = this.customData;
        String str6 = this.furyAppName;
        String str7 = this.requestId;
        StringBuilder builder = i.v("ErrorCodeContext(owner=", str, ", errorValue=", str2, ", statusCode=");
        builder.append(num);
        builder.append(", screen=");
        builder.append(str3);
        builder.append(", detail=");
        i.C(builder, str4, ", customData=", str5, ", furyAppName=");
        return i.n(builder, str6, ", requestId=", str7, ")");
    }

    /**
     * owner is the only argument checked for null; all others may be null. parsedCustomData starts
     * here as a new empty map, and nothing in this class fills it.
     */
    public ErrorCodeContext(String owner2, String errorValue2, Integer statusCode2, String screen2, String detail2, String customData2, String furyAppName2, String requestId2) {
        LandingUtils.checkParameterNotNull(owner2, "owner");
        this.owner = owner2;
        this.errorValue = errorValue2;
        this.statusCode = statusCode2;
        this.screen = screen2;
        this.detail = detail2;
        this.customData = customData2;
        this.furyAppName = furyAppName2;
        this.requestId = requestId2;
        this.parsedCustomData = new LinkedHashMap<>();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorCodeContext)) {
            return false;
        }
        ErrorCodeContext errorCodeContext = (ErrorCodeContext) other;
        if (!LandingUtils.equalsNullSafe(this.owner, errorCodeContext.owner) || !LandingUtils.equalsNullSafe(this.errorValue, errorCodeContext.errorValue) || !LandingUtils.equalsNullSafe(this.statusCode, errorCodeContext.statusCode) || !LandingUtils.equalsNullSafe(this.screen, errorCodeContext.screen) || !LandingUtils.equalsNullSafe(this.detail, errorCodeContext.detail) || !LandingUtils.equalsNullSafe(this.customData, errorCodeContext.customData) || !LandingUtils.equalsNullSafe(this.furyAppName, errorCodeContext.furyAppName) || !LandingUtils.equalsNullSafe(this.requestId, errorCodeContext.requestId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // owner is dereferenced without a null check. The constructor rejects null, but the field
        // is public and assignable, so setting it to null later makes this throw. Each null
        // optional field adds 0; with all seven null the result is owner.hashCode() multiplied by
        // 31 seven times, wrapping on int overflow.
        int hashCode = this.owner.hashCode() * 31;
        String str = this.errorValue;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.statusCode;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.screen;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.detail;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.customData;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.furyAppName;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.requestId;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return hashCode7 + i;
    }
}
