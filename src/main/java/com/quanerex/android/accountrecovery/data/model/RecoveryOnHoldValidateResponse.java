/*
 * Server response telling whether an on-hold recovery needs manual review and how many hours
 * remain, mapped from the "manual_review_required" and "remaining_hours" JSON keys. It travels
 * through a Parcel as two ints, the flag first, and compares by both fields.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class RecoveryOnHoldValidateResponse implements Parcelable {

    @SerializedName("manual_review_required")
    private final boolean manualReviewRequired;

    @SerializedName("remaining_hours")
    private final int remainingHours;

    public static final Parcelable.Creator<RecoveryOnHoldValidateResponse> CREATOR = new Parcelable.Creator<RecoveryOnHoldValidateResponse>() {
        @Override
        public RecoveryOnHoldValidateResponse createFromParcel(Parcel parcel) {
            // The flag is read back as readInt() != 0, so any nonzero int counts as true.
            // Arguments are evaluated left to right, so the flag is read before remainingHours, in
            // the order writeToParcel writes them.
            return new RecoveryOnHoldValidateResponse(parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public RecoveryOnHoldValidateResponse[] newArray(int size) {
            return new RecoveryOnHoldValidateResponse[size];
        }
    };

    /**
     * Neither value is checked; remainingHours may be zero or negative and is kept as given.
     */
    public RecoveryOnHoldValidateResponse(boolean manualReviewRequired, int remainingHours) {
        this.manualReviewRequired = manualReviewRequired;
        this.remainingHours = remainingHours;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("RecoveryOnHoldValidateResponse(manualReviewRequired=");
        sb.append(this.manualReviewRequired);
        sb.append(", remainingHours=");
        return androidx.camera.core.processing.i.j(sb, this.remainingHours, ')');
    }

    @Override // java.lang.Object
    public final int hashCode() {
        boolean manualReview = this.manualReviewRequired;
        int i = manualReview ? 1 : 0;
        if (manualReview) {
            i = 1;
        }
        // For example, review required with 5 hours gives 1 * 31 + 5 = 36, and no review with 36
        // hours also gives 36. Such collisions are allowed because equals still tells the two
        // apart.
        return this.remainingHours + (i * 31);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryOnHoldValidateResponse)) {
            return false;
        }
        RecoveryOnHoldValidateResponse recoveryOnHoldValidateResponse = (RecoveryOnHoldValidateResponse) obj;
        if (this.manualReviewRequired != recoveryOnHoldValidateResponse.manualReviewRequired) {
            return false;
        }
        return this.remainingHours == recoveryOnHoldValidateResponse.remainingHours;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // The flag is written as the int 1 or 0, ahead of the hours, which is the order the
        // CREATOR reads them back.
        parcel.writeInt(this.manualReviewRequired ? 1 : 0);
        parcel.writeInt(this.remainingHours);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
