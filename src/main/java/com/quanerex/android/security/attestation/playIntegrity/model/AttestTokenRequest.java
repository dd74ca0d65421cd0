/*
 * Bundles what is sent to obtain an attestation token: a device profile session under the JSON key
 * "device_profile_session", an optional current attest token, a source label and a mobile id. The
 * constructor requires every field except currentAttestToken. equals compares all four fields, and
 * hashCode folds them in the same order. Parcelling writes the session as a Serializable followed
 * by three strings, and CREATOR reads them back in that order.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Object to request the token
 *
 * @param mobileDeviceProfileSession Device profile session
 * @param currentAttestToken         Current attest token, may be null
 * @param source                     Source of the request
 * @param mobileId                   Mobile id
 */
@Model
public final class AttestTokenRequest implements Parcelable {

    @SerializedName("device_profile_session")
    private final MobileDeviceProfileSession mobileDeviceProfileSession;
    /**
     * This is the only optional field. A null value contributes 0 to hashCode and is written to
     * and read back from the Parcel as a null string.
     */
    private final String currentAttestToken;
    private final String source;
    private final String mobileId;

    public AttestTokenRequest(MobileDeviceProfileSession mobileDeviceProfileSession,
                              String currentAttestToken, String source, String mobileId) {
        LandingUtils.checkParameterNotNull(mobileDeviceProfileSession, "mobileDeviceProfileSession");
        LandingUtils.checkParameterNotNull(source, "source");
        LandingUtils.checkParameterNotNull(mobileId, "mobileId");
        this.mobileDeviceProfileSession = mobileDeviceProfileSession;
        this.currentAttestToken = currentAttestToken;
        this.source = source;
        this.mobileId = mobileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttestTokenRequest)) {
            return false;
        }
        AttestTokenRequest request = (AttestTokenRequest) other;
        if (!LandingUtils.equalsNullSafe(this.mobileDeviceProfileSession, request.mobileDeviceProfileSession)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.currentAttestToken, request.currentAttestToken)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.source, request.source)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.mobileId, request.mobileId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts the 31-based fold with the session hash. A null currentAttestToken adds 0 before
        // the sum is multiplied by 31 and passed with source and 31 to i.c, after which the
        // mobileId hash is added. Because each stage multiplies by 31, reordering the fields
        // changes the result.
        int code = 31 * this.mobileDeviceProfileSession.hashCode();
        String str = this.currentAttestToken;
        return ((i.c(this.source, (code + (str == null ? 0 : str.hashCode())) * 31, 31) + this.mobileId.hashCode()));
    }

    @Override
    public String toString() {
        return i.n(new StringBuilder().append("AttestTokenRequest(mobileDeviceProfileSession=")
                .append(this.mobileDeviceProfileSession).append(", currentAttestToken=").append(this.currentAttestToken)
                .append(", source="), this.source, ", mobileId=", this.mobileId, ")");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // writeSerializable stores the session with Java serialization, so
        // MobileDeviceProfileSession must stay Serializable. The cast in createFromParcel relies
        // on this slot coming first.
        out.writeSerializable(this.mobileDeviceProfileSession);
        out.writeString(this.currentAttestToken);
        out.writeString(this.source);
        out.writeString(this.mobileId);
    }

    public static final Parcelable.Creator<AttestTokenRequest> CREATOR = new Parcelable.Creator<AttestTokenRequest>() {
        @Override
        public AttestTokenRequest createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the three readString calls fill
            // currentAttestToken, source and mobileId in the order they were written.
            return new AttestTokenRequest((MobileDeviceProfileSession) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AttestTokenRequest[] newArray(int size) {
            return new AttestTokenRequest[size];
        }
    };
}
