package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Class that represents information needed to generate a play integrity token.
 * Contains information about whether to generate a token and the nonce token.
 *
 * @param generate Whether a play integrity token should be generated
 * @param nonce    Referred nonce token
 * @param type     PI token type to be generated
 */
public final class PiToken implements Parcelable {

    @SerializedName("generate")
    private final boolean generate;
    @SerializedName("nonce")
    private final TokenNonce nonce;
    @SerializedName("type")
    private final TokenPIType type;

    /**
     * nonce and type are required. generate is a primitive, so it has no null state.
     */
    public PiToken(boolean generate, TokenNonce nonce, TokenPIType type) {
        LandingUtils.checkParameterNotNull(nonce, "nonce");
        LandingUtils.checkParameterNotNull(type, "type");
        this.generate = generate;
        this.nonce = nonce;
        this.type = type;
    }

    public final boolean isGenerate() {
        return this.generate;
    }

    public final TokenNonce getNonce() {
        return this.nonce;
    }

    public final TokenPIType getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The order is generate as 1 or 0, then the nonce string inline, then the type's constant
        // name.
        out.writeInt(this.generate ? 1 : 0);
        this.nonce.writeToParcel(out, flags);
        // The type is stored by name rather than ordinal. Reordering the enum keeps parcels
        // readable, but renaming a constant does not.
        out.writeString(this.type.name());
    }

    public static final Creator<PiToken> CREATOR = new Creator<PiToken>() {
        @Override
        public PiToken createFromParcel(Parcel parcel) {
            return new PiToken(parcel.readInt() != 0, TokenNonce.CREATOR.createFromParcel(parcel), TokenPIType.valueOf(parcel.readString()));
        }

        @Override
        public PiToken[] newArray(int size) {
            return new PiToken[size];
        }
    };
}
