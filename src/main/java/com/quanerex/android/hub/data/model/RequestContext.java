/*
 * Bundles the client state and a device profile session as the context of a request, mapped from
 * the JSON keys "client_state" and "device_profile_session". It is Parcelable: the client state
 * writes itself through its own writeToParcel, while the session goes in by Java serialization.
 * Both parts are required, and equality and hashing use both.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RequestContext implements Parcelable {

    public static final Parcelable.Creator<RequestContext> CREATOR = new ModelCreator(16);
    @SerializedName("client_state")
    private final ClientState clientState;
    @SerializedName("device_profile_session")
    private final MobileDeviceProfileSession deviceProfileSession;

    public RequestContext(ClientState clientState,
        MobileDeviceProfileSession deviceProfileSession) {
        LandingUtils.checkNotNullParameter(clientState, "clientState");
        // The fields are checked here because hashCode and writeToParcel dereference both of them
        // without testing again.
        LandingUtils.checkNotNullParameter(deviceProfileSession, "deviceProfileSession");
        this.clientState = clientState;
        this.deviceProfileSession = deviceProfileSession;
    }

    @Override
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
        if (!LandingUtils.areEqual(this.clientState, requestContext.clientState)) {
            return false;
        }
        return LandingUtils.areEqual(this.deviceProfileSession, requestContext.deviceProfileSession);
    }

    @Override
    public final int hashCode() {
        // This uses the same field order as equals: clientState's hash times 31, plus the
        // session's hash.
        return this.deviceProfileSession.hashCode() + (this.clientState.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "RequestContext(clientState=" + this.clientState + ", deviceProfileSession=" + this.deviceProfileSession + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        this.clientState.writeToParcel(parcel, i);
        // writeSerializable takes a Serializable, so MobileDeviceProfileSession must implement it.
        // The session comes after clientState in the parcel, and the reader has to take them in
        // that order.
        parcel.writeSerializable(this.deviceProfileSession);
    }
}
