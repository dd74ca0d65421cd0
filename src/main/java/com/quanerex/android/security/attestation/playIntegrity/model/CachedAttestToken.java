/*
 * Holds an attestation token string and its expiration value, read from the JSON keys "token" and
 * "exp", plus a validity flag that callers can change directly. The token can be replaced through
 * setToken while the expiration stays fixed. Parcelling writes the token, the expiration and the
 * flag (as an int of 1 or 0), in that order.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO that represents attestation token information.
 * Contains information about the token and its expiration time.
 */
public final class CachedAttestToken implements Parcelable {

    @SerializedName("exp")
    private final long expirationDate;
    @SerializedName("token")
    private String token;
    /**
     * This field is public, mutable and has no annotation; createFromParcel turns any non-zero int
     * back into true.
     */
    public boolean valid;

    public CachedAttestToken(String token, long expirationDate, boolean valid) {
        LandingUtils.checkParameterNotNull(token, "token");
        this.token = token;
        this.expirationDate = expirationDate;
        this.valid = valid;
    }

    public final long getExpirationDate() {
        return this.expirationDate;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        LandingUtils.checkParameterNotNull(str, "<set-?>");
        this.token = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(this.token);
        out.writeLong(this.expirationDate);
        out.writeInt(this.valid ? 1 : 0);
    }

    public static final Creator<CachedAttestToken> CREATOR = new Creator<CachedAttestToken>() {
        @Override
        public CachedAttestToken createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation matches the write order: string, long, then int.
            return new CachedAttestToken(parcel.readString(), parcel.readLong(), parcel.readInt() != 0);
        }

        @Override
        public CachedAttestToken[] newArray(int size) {
            return new CachedAttestToken[size];
        }
    };
}
