/*
 * Pairs a step id with a RegistrationStepStatus, filled from the JSON keys "id" and "status". It
 * has value equality and parcelling so it can travel in Bundles or Intents. Both fields are
 * required and are final once constructed.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RegistrationStep implements Parcelable {

    public static final Parcelable.Creator<RegistrationStep> CREATOR = new ModelCreator(11);
    @SerializedName("id")
    private final String id;
    @SerializedName("status")
    private final RegistrationStepStatus status;

    public RegistrationStep(String id, RegistrationStepStatus status) {
        // Both arguments go through checkNotNullParameter before being stored. hashCode and
        // writeToParcel later call methods on both fields without further null tests.
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(status, "status");
        this.id = id;
        this.status = status;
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
        if (!(obj instanceof RegistrationStep)) {
            return false;
        }
        RegistrationStep registrationStep = (RegistrationStep) obj;
        if (!LandingUtils.areEqual(this.id, registrationStep.id)) {
            return false;
        }
        // Status is compared with ==, by reference, so two steps match only when they hold the
        // same status instance.
        return this.status == registrationStep.status;
    }

    @Override
    public final int hashCode() {
        // This follows equals' field order: id's hash times 31, plus status's hash.
        return this.status.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "RegistrationStep(id=" + this.id + ", status=" + this.status + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        // The id string is written first, then the status's own parcel data. A Parcel is read back
        // sequentially, so the reader must take them in this order.
        parcel.writeString(this.id);
        this.status.writeToParcel(parcel, i);
    }
}
