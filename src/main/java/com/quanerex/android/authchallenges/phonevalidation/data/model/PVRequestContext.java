/*
 * Wraps one device profile session as the context held by PVSendCodeViaChannelRequestBody. Gson
 * maps it to the JSON key device_profile_session, and it is parceled as a single Java-serialized
 * object. Equality and hashing depend only on that session.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PVRequestContext implements Parcelable {

    @SerializedName("device_profile_session")
    private final MobileDeviceProfileSession deviceProfileSession;

    /**
     * Whatever this creator reads must match the single serialized value that writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<PVRequestContext> CREATOR = new PVParcelCreator(28);

    public PVRequestContext(MobileDeviceProfileSession deviceProfileSession) {
        LandingUtils.checkParameterNotNull(deviceProfileSession, "deviceProfileSession");
        this.deviceProfileSession = deviceProfileSession;
    }

    public String toString() {
        return "PVRequestContext(deviceProfileSession=" + this.deviceProfileSession + ')';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        LandingUtils.checkParameterNotNull(dest, "out");
        // The whole session goes into the parcel as one serialized object, and it is the only
        // value in this type's layout.
        dest.writeSerializable(this.deviceProfileSession);
    }

    public int hashCode() {
        // The hash is the session's own hash, in line with equals comparing only that field.
        return this.deviceProfileSession.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVRequestContext)) {
            return false;
        }
        PVRequestContext rhs = (PVRequestContext) other;
        if (!LandingUtils.equalsNullSafe(this.deviceProfileSession, rhs.deviceProfileSession)) {
            return false;
        }
        return true;
    }
}
