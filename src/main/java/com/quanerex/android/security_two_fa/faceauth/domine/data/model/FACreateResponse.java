/*
 * Holds the transaction id and link returned when a face auth transaction is created. The id is
 * mapped from the JSON key pol_transaction_id, not transaction_id as in the request body, and the
 * link from link. The object parcels as two strings, id then link, and CREATOR rebuilds it in that
 * same order.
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
 * Response of the face auth creation, parsed from the JSON body.
 *
 * @param transactionId id of the transaction
 * @param link link returned for the transaction
 */
@Model
public final class FACreateResponse implements Parcelable {

    /**
     * The JSON key differs from the field name. Renaming the field is harmless, but changing this
     * key changes which JSON value fills transactionId.
     */
    @SerializedName("pol_transaction_id")
    private final String transactionId;

    @SerializedName("link")
    private final String link;

   public static final Creator<FACreateResponse> CREATOR = new Creator<FACreateResponse>() {
       @Override
       public FACreateResponse createFromParcel(Parcel parcel) {
           // The first readString becomes transactionId and the second becomes link, because
           // arguments are evaluated left to right. This matches the write order in writeToParcel.
           return new FACreateResponse(parcel.readString(), parcel.readString());
       }

       @Override
       public FACreateResponse[] newArray(int size) {
           return new FACreateResponse[size];
       }
   };

    public FACreateResponse(String transactionId, String link) {
        // Both strings are passed to LandingUtils.checkNotNullParameter, and hashCode later calls
        // hashCode on them with no null check.
        LandingUtils.checkNotNullParameter(transactionId, "transactionId");
        LandingUtils.checkNotNullParameter(link, "link");
        this.transactionId = transactionId;
        this.link = link;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FACreateResponse(transactionId=")
                .append(this.transactionId).append(", link=");
        return i.k(builder, this.link, ')');
    }

    @Override
    public int hashCode() {
        // The hash is the id hash times 31 plus the link hash. For example, hashes 5 and 7 give 5
        // * 31 + 7 = 162.
        int result = this.transactionId.hashCode() * 31;
        return result + this.link.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FACreateResponse)) {
            return false;
        } else {
            FACreateResponse response = (FACreateResponse) other;
            if (!LandingUtils.areEqual(this.transactionId, response.transactionId)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.link, response.link) ? false : true;
            }
        }
    }

    public final String getLink() {
        return link;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        // The id must be written before the link, because createFromParcel reads them in that
        // order.
        out.writeString(this.transactionId);
        out.writeString(this.link);
    }
}
