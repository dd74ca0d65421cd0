/*
 * Parcelable response to a code validation, made of a required status and an optional transaction
 * code. The @JsonAdapter annotation points Gson at PVCodeValidationResponseDeserializer to build
 * it from JSON. writeToParcel writes the status by its enum name and then the code.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.deserializer.PVCodeValidationResponseDeserializer;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@JsonAdapter(PVCodeValidationResponseDeserializer.class)
@Model
public final class PVCodeValidationResponse implements Parcelable {

    /**
     * transactionCode is not checked and may be null; equals, hashCode and writeToParcel all allow
     * for that.
     */
    public PVCodeValidationResponse(PVCodeValidationResponseStatus status, String transactionCode) {
        LandingUtils.checkParameterNotNull(status, "status");
        this.status = status;
        this.transactionCode = transactionCode;
    }

    @SerializedName("status")
    private final PVCodeValidationResponseStatus status;
    @SerializedName("transaction_code")
    private final String transactionCode;

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("PVCodeValidationResponse(status=").append(this.status).append(", transactionCode="), this.transactionCode, ')');
    }

    public final PVCodeValidationResponseStatus getStatus() {
        return this.status;
    }

    public final String getTransactionCode() {
        return this.transactionCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PVCodeValidationResponse)) {
            return false;
        } else {
            PVCodeValidationResponse other = (PVCodeValidationResponse) o;
            // Statuses are enum constants, so an identity comparison is exact.
            if (this.status != other.status) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.transactionCode, other.transactionCode)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.status.hashCode();
        String transactionCode = this.transactionCode;
        // Example: a status hash h with a null transaction code gives h * 31 + 0, so a missing
        // code still hashes without error.
        return (hash * 31 + (transactionCode == null ? 0 : transactionCode.hashCode()));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The parcel gets the constant name, for example SUCCESS, rather than the JSON value
        // success.
        out.writeString(this.status.name());
        // Parcel.writeString accepts null, so this field needs no presence flag, unlike
        // contactPreference in PVCreateNewRequestBody.
        out.writeString(this.transactionCode);
    }

    public static final Parcelable.Creator<PVCodeValidationResponse> CREATOR = new PVParcelCreator(19);
}
