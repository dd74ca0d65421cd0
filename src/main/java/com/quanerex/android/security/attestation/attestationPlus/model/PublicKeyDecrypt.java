/*
 * Immutable value holding a public key and its exp number. Gson maps it from the JSON keys
 * public_key and exp, and Android components pass it as a Parcelable. Equality and hashing use
 * both fields.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class PublicKeyDecrypt implements Parcelable {
    @SerializedName("exp")
    private final long exp;
    @SerializedName("public_key")
    private final String publicKey;
    public static final Parcelable.Creator<PublicKeyDecrypt> CREATOR = new Parcelable.Creator<PublicKeyDecrypt>() {
        @Override
        public PublicKeyDecrypt createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes, key string first and then exp. Swapping
            // either side would misread the parcel.
            return new PublicKeyDecrypt(parcel.readString(), parcel.readLong());
        }

        @Override
        public PublicKeyDecrypt[] newArray(int size) {
            return new PublicKeyDecrypt[size];
        }
    };

    public PublicKeyDecrypt(String publicKey, long exp) {
        this.publicKey = publicKey;
        this.exp = exp;
    }

    public final long getExp() {
        return this.exp;
    }

    public final String getPublicKey() {
        return this.publicKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicKeyDecrypt)) {
            return false;
        }
        PublicKeyDecrypt publicKeyDecrypt = (PublicKeyDecrypt) obj;
        if (!LandingUtils.areEqual(this.publicKey, publicKeyDecrypt.publicKey) || this.exp != publicKeyDecrypt.exp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null publicKey. For example, exp 4294967297 has high and low words both
        // equal to 1; they XOR to 0, so the hash is 31 times the key's hash.
        int hashCode = this.publicKey.hashCode();
        long exp = this.exp;
        return ((int) (exp ^ (exp >>> 32))) + (hashCode * 31);
    }

    @Override
    public String toString() {
        return "PublicKeyDecrypt(publicKey=" + this.publicKey + ", exp=" + this.exp + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.publicKey);
        parcel.writeLong(this.exp);
    }
}
