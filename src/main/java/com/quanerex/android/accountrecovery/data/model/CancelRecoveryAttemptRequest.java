/*
 * Request body with a transaction id and a user id, serialized by Gson under the names given in
 * @SerializedName and writable to an Android Parcel. Both values pass the constructor's not-null
 * check and are kept in final fields. writeToParcel puts the transaction id and then the user id
 * into the parcel, and CREATOR reads them back in the same order through the constructor.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class CancelRecoveryAttemptRequest implements Parcelable {
    public static final Parcelable.Creator<CancelRecoveryAttemptRequest> CREATOR = new Parcelable.Creator<CancelRecoveryAttemptRequest>() {
        @Override
        public CancelRecoveryAttemptRequest createFromParcel(Parcel parcel) {
            // The first read becomes transactionId and the second userId. Changing the order in
            // writeToParcel without changing it here would swap the two ids.
            return new CancelRecoveryAttemptRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public CancelRecoveryAttemptRequest[] newArray(int size) {
            return new CancelRecoveryAttemptRequest[size];
        }
    };
    @SerializedName("transaction_id")
    private final String transactionId;
    @SerializedName("user_id")
    private final String userId;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        // The same instance gives true and any other type gives false. Otherwise userId is
        // compared only after transactionId matches, both through the LandingUtils helper.
        if (this != obj) {
            if (obj instanceof CancelRecoveryAttemptRequest) {
                CancelRecoveryAttemptRequest createRecoveryAttemptRequest = (CancelRecoveryAttemptRequest) obj;
                z = LandingUtils.equalsNullSafe(this.transactionId, createRecoveryAttemptRequest.transactionId);
                if (z) {
                    z = LandingUtils.equalsNullSafe(this.userId, createRecoveryAttemptRequest.userId);
                }
            } else {
                z = false;
            }
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * transactionId hash + userId hash, so hashes 2 and 5 give 67. Both fields
        // are dereferenced directly, since the constructor ran its not-null checks on them.
        return this.userId.hashCode() + (this.transactionId.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("CancelRecoveryAttemptRequest(transactionId=");
        builder.append(this.transactionId);
        builder.append(", userId=");
        return androidx.camera.core.processing.i.k(builder, this.userId, ')');
    }

    public CancelRecoveryAttemptRequest(String str, String str2) {
        LandingUtils.checkParameterNotNull(str, "transactionId");
        LandingUtils.checkParameterNotNull(str2, "userId");
        this.transactionId = str;
        this.userId = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.transactionId);
        parcel.writeString(this.userId);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 since no file descriptors are among the written strings.
        return 0;
    }
}
