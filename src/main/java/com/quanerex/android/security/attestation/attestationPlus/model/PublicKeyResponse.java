/*
 * Immutable response holding one encrypted public key string. Gson reads it from
 * public_key_encrypted, and it can be moved as a Parcelable. Equality, hashing and parceling all
 * rest on that single field.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class PublicKeyResponse implements Parcelable {
    @SerializedName("public_key_encrypted")
    private final String publicKeyEncrypted;
    public static final Parcelable.Creator<PublicKeyResponse> CREATOR = new Parcelable.Creator<PublicKeyResponse>() {
        @Override
        public PublicKeyResponse createFromParcel(Parcel parcel) {
            // One string is read here and one is written in writeToParcel. A new field needs
            // matching changes in both places.
            return new PublicKeyResponse(parcel.readString());
        }

        @Override
        public PublicKeyResponse[] newArray(int size) {
            return new PublicKeyResponse[size];
        }
    };

    public PublicKeyResponse(String publicKeyEncrypted) {
        this.publicKeyEncrypted = publicKeyEncrypted;
    }

    @Override
    public String toString() {
        return "PublicKeyResponse(publicKeyEncrypted=" + this.publicKeyEncrypted + ")";
    }

    public final String getPublicKeyEncrypted() {
        return this.publicKeyEncrypted;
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
        if (!(obj instanceof PublicKeyResponse)) {
            return false;
        }
        return LandingUtils.areEqual(this.publicKeyEncrypted, ((PublicKeyResponse) obj).publicKeyEncrypted);
    }

    @Override
    public final int hashCode() {
        // The hash is the string's own hash, so the value ab gives 97*31 + 98 = 3105. A null value
        // cannot be hashed.
        return this.publicKeyEncrypted.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.publicKeyEncrypted);
    }
}
