/*
 * Carries one device profile session as both a Gson-serialized field and a Parcelable.
 * `writeToParcel` writes only that session as a Serializable, and CREATOR reads back exactly that
 * one value, so the two must stay in step with each other and with case 3 of ParcelCreatorByType.
 * Equality and hashing depend only on the session.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class RequestContext implements Parcelable {
    /**
     * Android looks up this public static field by name to unparcel the class. Its single read
     * mirrors the single write in `writeToParcel`.
     */
    public static final Parcelable.Creator<RequestContext> CREATOR = new Parcelable.Creator<RequestContext>() {
        @Override
        public RequestContext createFromParcel(Parcel parcel) {
            return new RequestContext((MobileDeviceProfileSession) parcel.readSerializable());
        }

        @Override
        public RequestContext[] newArray(int size) {
            return new RequestContext[size];
        }
    };
    /**
     * Gson reads and writes this field under the JSON key device_profile_session instead of the
     * Java field name.
     */
    @SerializedName("device_profile_session")
    private final MobileDeviceProfileSession deviceProfileSession;

    public RequestContext(MobileDeviceProfileSession mobileDeviceProfileSession) {
        LandingUtils.checkParameterNotNull(mobileDeviceProfileSession, "deviceProfileSession");
        this.deviceProfileSession = mobileDeviceProfileSession;
    }

    @Override
    public String toString() {
        // The printed label is "FARequestContext", not the class name.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FARequestContext(deviceProfileSession=");
        builder.append(this.deviceProfileSession);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestContext)) {
            return false;
        }
        RequestContext requestContext = (RequestContext) obj;
        if (!LandingUtils.equalsNullSafe(this.deviceProfileSession, requestContext.deviceProfileSession)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal sessions give equal hash codes, which keeps this consistent with `equals` as the
        // Object contract requires.
        return this.deviceProfileSession.hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // The session is the only data written, so any new field must also be read in CREATOR and
        // in ParcelCreatorByType case 3.
        parcel.writeSerializable(this.deviceProfileSession);
    }
}
