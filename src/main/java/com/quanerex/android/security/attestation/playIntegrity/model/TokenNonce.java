/*
 * Wraps the nonce string, under the JSON key "token", that PiToken carries for generating a Play
 * Integrity token, and parcels it as a single string.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Class that represents a nonce token.
 *
 * @param token referred nonce token
 */
public final class TokenNonce implements Parcelable {

    @SerializedName("token")
    private final String token;

    public TokenNonce(String token) {
        LandingUtils.checkParameterNotNull(token, "token");
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // PiToken writes this string between its generate flag and its type name, so adding fields
        // here shifts what PiToken's creator reads next.
        out.writeString(this.token);
    }

    public static final Creator<TokenNonce> CREATOR = new Creator<TokenNonce>() {
        @Override
        public TokenNonce createFromParcel(Parcel parcel) {
            return new TokenNonce(parcel.readString());
        }

        @Override
        public TokenNonce[] newArray(int size) {
            return new TokenNonce[size];
        }
    };
}
