/*
 * Holds the request context and transaction id sent to create a face auth transaction, mapped to
 * the JSON keys context and transaction_id. It can also travel in an Android Parcel. writeToParcel
 * writes the context's own fields first and the id second, and CREATOR reads them back in that
 * same order, so the two must change together.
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
 * Payload of the request to create a face auth transaction.
 *
 * @param context request context
 * @param transactionId id of the transaction
 */
@Model
public final class FACreateRequestBody implements Parcelable {

    @SerializedName("context")
    private final RequestContext context;
    @SerializedName("transaction_id")
    private final String transactionId;

    public static final Creator<FACreateRequestBody> CREATOR = new Creator<FACreateRequestBody>() {
        @Override
        public FACreateRequestBody createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the context is read before the string,
            // matching the write order in writeToParcel.
            return new FACreateRequestBody(RequestContext.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        public FACreateRequestBody[] newArray(int size) {
            return new FACreateRequestBody[size];
        }
    };

    /**
     * Both values are passed to LandingUtils.checkNotNullParameter. hashCode and writeToParcel
     * then call methods on them with no null check of their own.
     */
    public FACreateRequestBody(RequestContext context, String transactionId) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(transactionId, "transactionId");
        this.context = context;
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FACreateRequestBody(context=")
                .append(this.context).append(", transactionId=");
        return i.k(builder, this.transactionId, ')');
    }

    @Override
    public int hashCode() {
        // The hash is the context hash times 31 plus the id hash. For example, hashes 2 and 5 give
        // 2 * 31 + 5 = 67. Keep these fields in step with equals so that equal bodies hash alike.
        int result = this.context.hashCode() * 31;
        return result + this.transactionId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FACreateRequestBody)) {
            return false;
        } else {
            FACreateRequestBody body = (FACreateRequestBody) other;
            if (!LandingUtils.areEqual(this.context, body.context)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.transactionId, body.transactionId) ? false : true;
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
        // The context writes its own fields inline in this same parcel, so the id written after
        // them is the string that createFromParcel reads last.
        this.context.writeToParcel(out, flags);
        out.writeString(this.transactionId);
    }
}
