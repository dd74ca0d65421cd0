/*
 * Parcelable response of the logout POST in LogoutService. It holds only a status string, stored
 * under the JSON key status. The constructor passes status to LandingUtils.checkParameterNotNull.
 * equals, hashCode and the parcel round trip all work on that one field: writeToParcel writes the
 * string, and CREATOR reads it back into a new instance.
 */
package com.quanerex.android.authentication.logout.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class LogoutResponseBody implements Parcelable {

    public static final Parcelable.Creator<LogoutResponseBody> CREATOR = new Parcelable.Creator<LogoutResponseBody>() {
        @Override
        public LogoutResponseBody createFromParcel(Parcel parcel) {
            return new LogoutResponseBody(parcel.readString());
        }

        @Override
        public LogoutResponseBody[] newArray(int size) {
            return new LogoutResponseBody[size];
        }
    };

    @SerializedName("status")
    private final String status;

    public LogoutResponseBody(String str) {
        LandingUtils.checkParameterNotNull(str, "status");
        this.status = str;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 because the parcel carries only a plain string.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutResponseBody)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.status, ((LogoutResponseBody) obj).status);
    }

    public final int hashCode() {
        // Uses the status hash alone, so two bodies with equal status strings hash alike, matching
        // equals.
        return this.status.hashCode();
    }

    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("LogoutResponseBody(status=", this.status, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.status);
    }
}
