/*
 * Holds the transaction code returned by a face auth validation, mapped from the JSON key
 * transaction_code. Equality and the hash rest on that one string alone. The object travels in a
 * Parcel as that single string.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/**
 * Response of the face auth validation, parsed from the JSON body.
 *
 * @param transactionCode code of the transaction
 */
@Model
public final class FAValidationResponse implements Parcelable {
    @SerializedName("transaction_code")
    private final String transactionCode;

       public static final Creator<FAValidationResponse> CREATOR = new Creator<FAValidationResponse>() {
           @Override
           public FAValidationResponse createFromParcel(Parcel parcel) {
               // The single string read here is the only value that writeToParcel writes.
               return new FAValidationResponse(parcel.readString());
           }

           @Override
           public FAValidationResponse[] newArray(int size) {
               return new FAValidationResponse[size];
           }
       };

    public FAValidationResponse(String transactionCode) {
        // The code is passed to LandingUtils.checkNotNullParameter, and hashCode and writeToParcel
        // then use it with no null check.
        LandingUtils.checkNotNullParameter(transactionCode, "transactionCode");
        this.transactionCode = transactionCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FAValidationResponse(transactionCode=");
        return i.k(builder, this.transactionCode, ')');
    }

    @Override
    public int hashCode() {
        // The hash is the code's own String hash, so two responses with the same code hash alike.
        return this.transactionCode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FAValidationResponse)) {
            return false;
        } else {
            FAValidationResponse response = (FAValidationResponse) other;
            // The comparison result is returned directly, because the code is the only field.
            return LandingUtils.areEqual(this.transactionCode, response.transactionCode);
        }
    }

    public final String getTransactionCode() {
        return transactionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        out.writeString(this.transactionCode);
    }
}
