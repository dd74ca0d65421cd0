/*
 * Parcelable model for the legacy logout response, and the result type of LegacyLogoutService. It
 * holds only a flag saying whether the authentication was deleted. writeToParcel stores the flag
 * as the int 1 or 0. CREATOR reads it back and treats any nonzero int as true, so the two must
 * keep the same single-int layout.
 */
package com.quanerex.android.authentication.logout.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class LogoutLegacyResponseBody implements Parcelable {

    public static final Parcelable.Creator<LogoutLegacyResponseBody> CREATOR = new Parcelable.Creator<LogoutLegacyResponseBody>() {
        @Override
        public LogoutLegacyResponseBody createFromParcel(Parcel parcel) {
            return new LogoutLegacyResponseBody(parcel.readInt() != 0);
        }

        @Override
        public LogoutLegacyResponseBody[] newArray(int size) {
            return new LogoutLegacyResponseBody[size];
        }
    };

    private final boolean deleted;

    public LogoutLegacyResponseBody(boolean z) {
        this.deleted = z;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written to the
        // parcel.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutLegacyResponseBody)) {
            return false;
        }
        return this.deleted == ((LogoutLegacyResponseBody) obj).deleted;
    }

    public final int hashCode() {
        // Yields 1 for true and 0 for false, which stays consistent with equals because equals
        // compares only the flag.
        boolean z = this.deleted;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return "LogoutLegacyResponseBody(deleted=" + this.deleted + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(this.deleted ? 1 : 0);
    }
}
