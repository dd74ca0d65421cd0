/*
 * Request body holding a platform id and a transaction id, named platform_id and transaction_id in
 * Gson's JSON through @SerializedName, and writable to a Parcel. Both values go through the
 * constructor's not-null check and are stored in final fields. Platform id comes first here, and
 * the parcel layout, the equality order and the hash all follow that order.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class RecoveryAttemptCreationRequest implements Parcelable {
    public static final Parcelable.Creator<RecoveryAttemptCreationRequest> CREATOR = new Parcelable.Creator<RecoveryAttemptCreationRequest>() {
        @Override
        public RecoveryAttemptCreationRequest createFromParcel(Parcel parcel) {
            // The first string read is platformId and the second is transactionId, matching the
            // order in writeToParcel.
            return new RecoveryAttemptCreationRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public RecoveryAttemptCreationRequest[] newArray(int size) {
            return new RecoveryAttemptCreationRequest[size];
        }
    };
    @SerializedName("platform_id")
    private final String platformId;
    @SerializedName("transaction_id")
    private final String transactionId;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        // The same instance is equal and any other type is not. Otherwise platformId must match
        // before transactionId is compared.
        if (this != obj) {
            if (obj instanceof RecoveryAttemptCreationRequest) {
                RecoveryAttemptCreationRequest request = (RecoveryAttemptCreationRequest) obj;
                z = LandingUtils.equalsNullSafe(this.platformId, request.platformId);
                if (z) {
                    z = LandingUtils.equalsNullSafe(this.transactionId, request.transactionId);
                }
            } else {
                z = false;
            }
            return z;
        }
        z = true;
        return z;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * platformId hash + transactionId hash, so if both hashes are 1 the result
        // is 32.
        return this.transactionId.hashCode() + (this.platformId.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("RecoveryAttemptCreationRequest(platformId=");
        builder.append(this.platformId);
        builder.append(", transactionId=");
        return androidx.camera.core.processing.i.k(builder, this.transactionId, ')');
    }

    public RecoveryAttemptCreationRequest(String str, String str2) {
        LandingUtils.checkParameterNotNull(str, "platformId");
        LandingUtils.checkParameterNotNull(str2, "transactionId");
        this.platformId = str;
        this.transactionId = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.platformId);
        parcel.writeString(this.transactionId);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 because no file descriptors are among the written values.
        return 0;
    }
}
