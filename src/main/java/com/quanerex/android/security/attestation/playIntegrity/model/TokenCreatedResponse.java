/*
 * Pairs a newly created attestation token, from the JSON key "attest_token", with the Play
 * Integrity settings from "pi_token" that say whether and how to generate an integrity token. Both
 * parts are required. They are parcelled back to back, each through its own writeToParcel, and
 * CREATOR rebuilds them in the same order through their creators.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO that represents the created attestation token and the play integrity token settings.
 *
 * @param attestToken attestation token
 * @param piToken     play integrity token settings
 */
@Model
public final class TokenCreatedResponse implements Parcelable {

    @SerializedName("attest_token")
    private final CachedAttestToken attestToken;
    @SerializedName("pi_token")
    private final PiToken piToken;

    public TokenCreatedResponse(CachedAttestToken attestToken, PiToken piToken) {
        LandingUtils.checkParameterNotNull(attestToken, "attestToken");
        LandingUtils.checkParameterNotNull(piToken, "piToken");
        this.attestToken = attestToken;
        this.piToken = piToken;
    }

    public final CachedAttestToken getAttestToken() {
        return this.attestToken;
    }

    public final PiToken getPiToken() {
        return this.piToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The layout is the cached token's string, long and int, followed by PiToken's int flag,
        // nonce string and type name. Neither half carries a length marker, so their order is what
        // lets createFromParcel split them.
        this.attestToken.writeToParcel(out, flags);
        this.piToken.writeToParcel(out, flags);
    }

    public static final Creator<TokenCreatedResponse> CREATOR = new Creator<TokenCreatedResponse>() {
        @Override
        public TokenCreatedResponse createFromParcel(Parcel parcel) {
            return new TokenCreatedResponse(CachedAttestToken.CREATOR.createFromParcel(parcel), PiToken.CREATOR.createFromParcel(parcel));
        }

        @Override
        public TokenCreatedResponse[] newArray(int size) {
            return new TokenCreatedResponse[size];
        }
    };
}
