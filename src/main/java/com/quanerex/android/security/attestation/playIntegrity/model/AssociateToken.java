/*
 * Carries an attestation token and a Play Integrity token as one immutable value that can be
 * passed between Android components as a Parcelable. The two strings go into a Parcel in a fixed
 * order, and CREATOR reads them back in that same order. Equality and hashing are both based on
 * the pair of strings, and AssociateTokenRequest reuses this parcel layout unchanged.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO that holds the tokens needed to associate a device.
 *
 * @param attestToken Token used for attestation
 * @param piToken     Play Integrity token
 */
@Model
public final class AssociateToken implements Parcelable {

    private final String attestToken;
    private final String piToken;

    public AssociateToken(String attestToken, String piToken) {
        LandingUtils.checkParameterNotNull(attestToken, "attestToken");
        LandingUtils.checkParameterNotNull(piToken, "piToken");
        this.attestToken = attestToken;
        this.piToken = piToken;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors; only two strings are written.
        return 0;
    }

    @Override
    public String toString() {
        return i.i("AssociateToken(attestToken=", this.attestToken, ", piToken=", this.piToken, ")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssociateToken)) {
            return false;
        }
        AssociateToken token = (AssociateToken) other;
        if (!LandingUtils.equalsNullSafe(this.attestToken, token.attestToken)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.piToken, token.piToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31 times the first hash plus the second, wrapping on int overflow. For
        // example, hashes 1 and 2 give 31 + 2 = 33, while swapping them gives 62 + 1 = 63, so
        // field order matters.
        int code = 31 * this.attestToken.hashCode();
        return code + this.piToken.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The write order must match createFromParcel: attestToken first, then piToken.
        out.writeString(this.attestToken);
        out.writeString(this.piToken);
    }

    public static final Parcelable.Creator<AssociateToken> CREATOR = new Parcelable.Creator<AssociateToken>() {
        @Override
        public AssociateToken createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readString fills attestToken
            // and the second fills piToken, mirroring writeToParcel.
            return new AssociateToken(parcel.readString(), parcel.readString());
        }

        @Override
        public AssociateToken[] newArray(int size) {
            return new AssociateToken[size];
        }
    };
}
