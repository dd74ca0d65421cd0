/*
 * Immutable value pairing a public key and exp with an android_id. It is read from JSON through
 * Gson's serialized names and carried as a Parcelable. Equality and hashing cover all three
 * fields, so the same key and exp stored under a different androidId counts as a different value.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class PublicKeyDecryptLocal implements Parcelable {
    @SerializedName("android_id")
    private final String androidId;
    @SerializedName("exp")
    private final long exp;
    @SerializedName("public_key")
    private final String publicKey;
    public static final Parcelable.Creator<PublicKeyDecryptLocal> CREATOR = new Parcelable.Creator<PublicKeyDecryptLocal>() {
        @Override
        public PublicKeyDecryptLocal createFromParcel(Parcel parcel) {
            // The read order string, long, string matches writeToParcel. It also matches the
            // constructor's publicKey, exp, androidId parameter order.
            return new PublicKeyDecryptLocal(parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public PublicKeyDecryptLocal[] newArray(int size) {
            return new PublicKeyDecryptLocal[size];
        }
    };

    public PublicKeyDecryptLocal(String publicKey, long exp, String androidId) {
        this.publicKey = publicKey;
        this.exp = exp;
        this.androidId = androidId;
    }

    public final String getAndroidId() {
        return this.androidId;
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
        if (!(obj instanceof PublicKeyDecryptLocal)) {
            return false;
        }
        PublicKeyDecryptLocal publicKeyDecryptLocal = (PublicKeyDecryptLocal) obj;
        if (LandingUtils.areEqual(this.publicKey, publicKeyDecryptLocal.publicKey) && this.exp == publicKeyDecryptLocal.exp && LandingUtils.areEqual(this.androidId, publicKeyDecryptLocal.androidId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs non-null publicKey and androidId. Example: key a (hash 97), exp 1 and androidId b
        // (hash 98) give (1 + 97*31) * 31 + 98 = 3008*31 + 98 = 93346.
        int hashCode = this.publicKey.hashCode();
        long exp = this.exp;
        return this.androidId.hashCode() + ((((int) (exp ^ (exp >>> 32))) + (hashCode * 31)) * 31);
    }

    @Override
    public String toString() {
        return "PublicKeyDecryptLocal(publicKey=" + this.publicKey + ", exp=" + this.exp + ", androidId=" + this.androidId + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.publicKey);
        parcel.writeLong(this.exp);
        parcel.writeString(this.androidId);
    }
}
