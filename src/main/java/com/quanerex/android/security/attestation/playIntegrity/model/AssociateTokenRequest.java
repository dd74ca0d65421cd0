/*
 * Wraps one AssociateToken as the body of an association request and exposes it under the JSON key
 * "associate". Equality and hashing defer entirely to the wrapped token. Parcelling writes nothing
 * of its own: the parcel holds exactly the two strings of the inner token, which CREATOR reads
 * back through AssociateToken.CREATOR.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Request body that wraps the tokens to associate.
 */
@Model
public final class AssociateTokenRequest implements Parcelable {

    @SerializedName("associate")
    private final AssociateToken associateToken;

    public AssociateTokenRequest(AssociateToken associateToken) {
        LandingUtils.checkParameterNotNull(associateToken, "associateToken");
        this.associateToken = associateToken;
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
        if (!(other instanceof AssociateTokenRequest)) {
            return false;
        }
        AssociateTokenRequest request = (AssociateTokenRequest) other;
        if (!LandingUtils.equalsNullSafe(this.associateToken, request.associateToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the same hash as the wrapped token's, so two requests around equal tokens hash
        // alike.
        return this.associateToken.hashCode();
    }

    @Override
    public String toString() {
        return "AssociateTokenRequest(associateToken=" + this.associateToken + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Delegates with the same flags and adds no header, so the bytes are identical to those of
        // a parcelled AssociateToken.
        this.associateToken.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<AssociateTokenRequest> CREATOR = new Parcelable.Creator<AssociateTokenRequest>() {
        @Override
        public AssociateTokenRequest createFromParcel(Parcel parcel) {
            // Reads the inner token's two strings directly, matching the header-less layout
            // written by writeToParcel.
            return new AssociateTokenRequest(AssociateToken.CREATOR.createFromParcel(parcel));
        }

        @Override
        public AssociateTokenRequest[] newArray(int size) {
            return new AssociateTokenRequest[size];
        }
    };
}
