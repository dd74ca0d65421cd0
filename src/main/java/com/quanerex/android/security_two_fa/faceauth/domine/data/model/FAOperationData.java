/*
 * Carries the details of a face auth operation: whether it is available, plus a first name,
 * deeplink and transaction id, each of which may be null. The strings are mapped to the JSON keys
 * deeplink, first_name and transaction_id, while available has no annotation and keeps its field
 * name. The object parcels as an int flag followed by the three strings, and equality and hashing
 * cover all four fields.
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
 * Data of a face auth operation.
 *
 * @param available whether the operation is available
 * @param firstname first name, may be null
 * @param deeplink deeplink, may be null
 * @param transanctionId id of the transaction, may be null
 */
@Model
public final class FAOperationData implements Parcelable {

    private final boolean available;

    @SerializedName("deeplink")
    private final String deeplink;
    @SerializedName("first_name")
    private final String firstname;

    @SerializedName("transaction_id")
    private final String transanctionId;

    public static final Creator<FAOperationData> CREATOR = new FAParcelableCreator(2);

    /**
     * Nothing is null-checked here, so each of the three string getters can return null.
     */
    public FAOperationData(boolean available, String firstname, String deeplink, String transanctionId) {
        this.available = available;
        this.firstname = firstname;
        this.deeplink = deeplink;
        this.transanctionId = transanctionId;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("FAOperationData(available=")
                .append(this.available).append(", firstname=").append(this.firstname).append(", deeplink=").append(this.deeplink).append(", transanctionId=");
        return i.k(builder, this.transanctionId, ')');
    }

    @Override
    public int hashCode() {
        // The hash folds in available, firstname, deeplink and transanctionId in that order with
        // factor 31, counting nulls as 0. With available true and every string null, it gives ((1
        // * 31 + 0) * 31 + 0) * 31 + 0 = 29791.
        int availableHash = this.available ? 1 : 0;
        int result = (availableHash * 31 + (this.firstname == null ? 0 : this.firstname.hashCode())) * 31;
        result += this.deeplink == null ? 0 : this.deeplink.hashCode();
        result *= 31;
        return result + (this.transanctionId == null ? 0 : this.transanctionId.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FAOperationData)) {
            return false;
        } else {
            FAOperationData data = (FAOperationData) other;
            // The cheap boolean test runs first, and then the strings are compared in the same
            // order that hashCode folds them in.
            if (this.available != data.available) {
                return false;
            } else if (!LandingUtils.areEqual(this.firstname, data.firstname)) {
                return false;
            } else if (!LandingUtils.areEqual(this.deeplink, data.deeplink)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.transanctionId, data.transanctionId) ? false : true;
            }
        }
    }

    public final boolean isAvailable() {
        return available;
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final String getFirstname() {
        return firstname;
    }

    /**
     * Returns the transanctionId field, which the transaction_id key fills.
     */
    public final String getTransactionId() {
        return transanctionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        // The boolean is written as an int, 1 for true and 0 for false. Any reader must turn it
        // back into a boolean and then read firstname, deeplink and transanctionId in this same
        // order.
        out.writeInt(this.available ? 1 : 0);
        out.writeString(this.firstname);
        out.writeString(this.deeplink);
        out.writeString(this.transanctionId);
    }
}
