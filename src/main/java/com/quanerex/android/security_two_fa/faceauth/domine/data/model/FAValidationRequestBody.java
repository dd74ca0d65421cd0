/*
 * Holds the request context, transaction id and transaction code sent to validate a face auth
 * transaction, under the JSON keys context, transaction_id and transaction_code. For Parcel
 * transport, writeToParcel writes the context's own fields, then the id, then the code. CREATOR
 * reads them back in exactly that order, so the two must change together.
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
 * Payload of the request to validate a face auth transaction.
 *
 * @param context request context
 * @param transactionId id of the transaction validation
 * @param transactionCode code of the transaction
 */
@Model
public final class FAValidationRequestBody implements Parcelable {
    @SerializedName("context")
    private final RequestContext context;
    @SerializedName("transaction_id")
    private final String transactionId;
    @SerializedName("transaction_code")
    private final String transactionCode;

    public static final Creator<FAValidationRequestBody> CREATOR = new Creator<FAValidationRequestBody>() {
        @Override
        public FAValidationRequestBody createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the context is read first and the two
            // strings fill transactionId and then transactionCode. Reversing the read order here
            // or in writeToParcel would put the code into the id field.
            return new FAValidationRequestBody(RequestContext.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override
        public FAValidationRequestBody[] newArray(int size) {
            return new FAValidationRequestBody[size];
        }
    };

    /**
     * All three values are passed to LandingUtils.checkNotNullParameter. hashCode and
     * writeToParcel then call methods on them with no null check of their own.
     */
    public FAValidationRequestBody(RequestContext context, String transactionId, String transactionCode) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(transactionId, "transactionId");
        LandingUtils.checkNotNullParameter(transactionCode, "transactionCode");
        this.context = context;
        this.transactionId = transactionId;
        this.transactionCode = transactionCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FAValidationRequestBody(context=")
                .append(this.context).append(", transactionId=").append(this.transactionId).append(", transactionCode=");
        return i.k(builder, this.transactionCode, ')');
    }

    /**
     * The hash must keep using the same three fields that equals compares, so that equal bodies
     * hash alike. Its first factor is the context hash times 31.
     */
    @Override
    public int hashCode() {
        int result = this.context.hashCode() * 31;
        result = i.c(this.transactionId, result, 31);
        return result + this.transactionCode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FAValidationRequestBody)) {
            return false;
        } else {
            FAValidationRequestBody body = (FAValidationRequestBody) other;
            // Fields are compared in the order context, id, code, and the first mismatch returns
            // false.
            if (!LandingUtils.areEqual(this.context, body.context)) {
                return false;
            } else if (!LandingUtils.areEqual(this.transactionId, body.transactionId)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.transactionCode, body.transactionCode) ? false : true;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        // The context writes its fields first in this same parcel, and the two strings follow in
        // the order the CREATOR reads them.
        this.context.writeToParcel(out, flags);
        out.writeString(this.transactionId);
        out.writeString(this.transactionCode);
    }
}
