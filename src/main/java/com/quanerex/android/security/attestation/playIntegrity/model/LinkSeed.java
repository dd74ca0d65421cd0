/*
 * Holds a single seed token string returned by the association call and parcels it as one string,
 * so AssociateTokenResponse can place it after its presence flag.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds the link seed token.
 *
 * @param token link seed token
 */
@Model
public final class LinkSeed implements Parcelable {

    private final String token;

    public LinkSeed(String token) {
        LandingUtils.checkParameterNotNull(token, "token");
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The whole parcelled form is this one string, and CREATOR reads exactly one string back.
        // Writing anything more here requires changing createFromParcel as well.
        out.writeString(this.token);
    }

    public static final Creator<LinkSeed> CREATOR = new Creator<LinkSeed>() {
        @Override
        public LinkSeed createFromParcel(Parcel parcel) {
            return new LinkSeed(parcel.readString());
        }

        @Override
        public LinkSeed[] newArray(int size) {
            return new LinkSeed[size];
        }
    };
}
