/*
 * Snapshot of device and app lock settings, which Gson maps to snake_case keys such as
 * device_security and flow_lock_granularity. It travels inside ReauthenticationContext as the
 * security_status entry. Every field is final and set once by the nine-argument constructor. Only
 * lastScreenlockElapsedMilliseconds, osStatus and screenlockMethodUsed are reference types that
 * can hold null. equals, hashCode and toString each cover all nine fields in declaration order, so
 * equal objects hash alike.
 */
package com.quanerex.android.security.native_reauth.domain;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class SecurityStatus {

    /**
     * Device security
     */
    @SerializedName("device_security")
    private final boolean deviceSecurity;

    /**
     * App lock
     */
    @SerializedName("app_lock")
    private final boolean appLock;

    /**
     * App lock granularity
     */
    @SerializedName("app_lock_granularity")
    private final int appLockGranularity;

    /**
     * Flow lock
     */
    @SerializedName("flow_lock")
    private final boolean flowLock;


    /**
     * Flow lock granularity
     */
    @SerializedName("flow_lock_granularity")
    private final long flowLockGranularity;

    /**
     * Elapsed milliseconds since the last screen lock
     */
    @SerializedName("last_screenlock_elapsed_milliseconds")
    private final Long lastScreenlockElapsedMilliseconds;

    /**
     * OS status
     */
    @SerializedName("os_status")
    private final String osStatus;

    /**
     * Screen lock method used
     */
    @SerializedName("screenlock_method_used")
    private final String screenlockMethodUsed;

    /**
     * Is the fallback screenlock disabled?
     */
    @SerializedName("fallback_disabled")
    private final boolean fallbackDisabled;

    /**
     * No validation is done. The granularities may take any value, including negatives, and the
     * three reference arguments may be null.
     */
    public SecurityStatus(boolean deviceSecurity, boolean appLock, int appLockGranularity, boolean flowLock, long flowLockGranularity, Long lastScreenlockElapsedMilliseconds, String osStatus, String screenlockMethodUsed, boolean fallbackDisabled) {
        this.deviceSecurity = deviceSecurity;
        this.appLock = appLock;
        this.appLockGranularity = appLockGranularity;
        this.flowLock = flowLock;
        this.flowLockGranularity = flowLockGranularity;
        this.lastScreenlockElapsedMilliseconds = lastScreenlockElapsedMilliseconds;
        this.osStatus = osStatus;
        this.screenlockMethodUsed = screenlockMethodUsed;
        this.fallbackDisabled = fallbackDisabled;
    }

    public final int hashCode() {
        // Booleans enter the hash as 1 or 0, and each step multiplies the running total by 31
        // before adding the next field; for example, deviceSecurity true starts the total at 31.
        int result = (this.deviceSecurity ? 1 : 0) * 31;
        result = ((result + (this.appLock ? 1 : 0)) * 31 + this.appLockGranularity) * 31;
        result = (result + (this.flowLock ? 1 : 0)) * 31;
        long granularity = this.flowLockGranularity;
        Long lastScreenlock = this.lastScreenlockElapsedMilliseconds;
        // The long granularity is folded to an int by XOR-ing its high and low halves, the same
        // formula as Long.hashCode, so 1L gives 1 and -1L gives 0. A null lastScreenlock adds 0.
        result = ((result + (int) (granularity ^ (granularity >>> 32))) * 31
                + (lastScreenlock == null ? 0 : lastScreenlock.hashCode())) * 31;
        result = i.c(this.osStatus, result, 31);
        result = i.c(this.screenlockMethodUsed, result, 31);
        // fallbackDisabled is added last, with no further multiply by 31.
        return result + (this.fallbackDisabled ? 1 : 0);
    }

    /**
     * Renders every field as name=value in declaration order; a null Long or String appears as the
     * text null.
     */
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("SecurityStatus(deviceSecurity=");
        builder.append(this.deviceSecurity);
        builder.append(", appLock=");
        builder.append(this.appLock);
        builder.append(", appLockGranularity=");
        builder.append(this.appLockGranularity);
        builder.append(", flowLock=");
        builder.append(this.flowLock);
        builder.append(", flowLockGranularity=");
        builder.append(this.flowLockGranularity);
        builder.append(", lastScreenlockElapsedMilliseconds=");
        builder.append(this.lastScreenlockElapsedMilliseconds);
        builder.append(", osStatus=");
        builder.append(this.osStatus);
        builder.append(", screenlockMethodUsed=");
        builder.append(this.screenlockMethodUsed);
        builder.append(", fallbackDisabled=");
        return i.p(builder, this.fallbackDisabled, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityStatus)) {
            return false;
        }
        SecurityStatus securityStatus = (SecurityStatus) obj;
        // Primitives are compared with ==, while the Long and both Strings, which may be null, go
        // through LandingUtils.equalsNullSafe.
        return this.deviceSecurity == securityStatus.deviceSecurity && this.appLock == securityStatus.appLock && this.appLockGranularity == securityStatus.appLockGranularity && this.flowLock == securityStatus.flowLock && this.flowLockGranularity == securityStatus.flowLockGranularity && LandingUtils.equalsNullSafe(this.lastScreenlockElapsedMilliseconds, securityStatus.lastScreenlockElapsedMilliseconds) && LandingUtils.equalsNullSafe(this.osStatus, securityStatus.osStatus) && LandingUtils.equalsNullSafe(this.screenlockMethodUsed, securityStatus.screenlockMethodUsed) && this.fallbackDisabled == securityStatus.fallbackDisabled;
    }
}
