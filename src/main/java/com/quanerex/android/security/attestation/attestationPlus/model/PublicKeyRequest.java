/*
 * Immutable request body carrying a public key and a hashed android id. It is written to JSON as
 * public_key and android_id_hash and passed as a Parcelable. It has no getters, so its fields are
 * reached only through serialization, parceling or toString.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class PublicKeyRequest implements Parcelable {
    @SerializedName("android_id_hash")
    private final String androidIdHash;
    @SerializedName("public_key")
    private final String publicKey;
    public static final Parcelable.Creator<PublicKeyRequest> CREATOR = new Parcelable.Creator<PublicKeyRequest>() {
        @Override
        public PublicKeyRequest createFromParcel(Parcel parcel) {
            // The first string read becomes publicKey and the second becomes androidIdHash,
            // matching writeToParcel's order.
            return new PublicKeyRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public PublicKeyRequest[] newArray(int size) {
            return new PublicKeyRequest[size];
        }
    };

    public PublicKeyRequest(String publicKey, String androidIdHash) {
        this.publicKey = publicKey;
        this.androidIdHash = androidIdHash;
    }

    @Override
    public String toString() {
        return "PublicKeyRequest(publicKey=" + this.publicKey + ", androidIdHash=" + this.androidIdHash + ")";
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
        if (!(obj instanceof PublicKeyRequest)) {
            return false;
        }
        PublicKeyRequest publicKeyRequest = (PublicKeyRequest) obj;
        if (LandingUtils.areEqual(this.publicKey, publicKeyRequest.publicKey) && LandingUtils.areEqual(this.androidIdHash, publicKeyRequest.androidIdHash)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. Example: publicKey a (97) and androidIdHash b (98) give 98
        // + 97*31 = 3105.
        return this.androidIdHash.hashCode() + (this.publicKey.hashCode() * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.publicKey);
        parcel.writeString(this.androidIdHash);
    }
}
