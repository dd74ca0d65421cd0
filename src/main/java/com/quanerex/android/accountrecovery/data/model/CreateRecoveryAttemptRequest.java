/*
 * Carries a transaction id and a user id as a request model. Gson maps them to transaction_id and
 * user_id through @SerializedName, and Parcelable lets the object be written to and rebuilt from a
 * Parcel. The constructor sends each value to the not-null check before storing it in a final
 * field. The parcel order is transaction id, then user id, which CREATOR mirrors when it calls the
 * constructor.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class CreateRecoveryAttemptRequest implements Parcelable {
    public static final Parcelable.Creator<CreateRecoveryAttemptRequest> CREATOR = new Parcelable.Creator<CreateRecoveryAttemptRequest>() {
        @Override
        public CreateRecoveryAttemptRequest createFromParcel(Parcel parcel) {
            // Reads in writeToParcel's order, transactionId first and userId second. Changing the
            // order on only one side would swap the ids.
            return new CreateRecoveryAttemptRequest(parcel.readString(), parcel.readString());
        }

        @Override
        public CreateRecoveryAttemptRequest[] newArray(int size) {
            return new CreateRecoveryAttemptRequest[size];
        }
    };
    @SerializedName("transaction_id")
    private final String transactionId;
    @SerializedName("user_id")
    private final String userId;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        // True for the same instance and false for any other type. For another instance,
        // transactionId is compared first and userId only if that matched.
        if (this != obj) {
            if (obj instanceof CreateRecoveryAttemptRequest) {
                CreateRecoveryAttemptRequest createRecoveryAttemptRequest = (CreateRecoveryAttemptRequest) obj;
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
        // Gives 31 * transactionId hash + userId hash, so hashes 3 and 4 give 97. Neither field
        // has a null branch.
        return this.userId.hashCode() + (this.transactionId.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("CreateRecoveryAttemptRequest(transactionId=");
        builder.append(this.transactionId);
        builder.append(", userId=");
        return androidx.camera.core.processing.i.k(builder, this.userId, ')');
    }

    public CreateRecoveryAttemptRequest(String str, String str2) {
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
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }
}
