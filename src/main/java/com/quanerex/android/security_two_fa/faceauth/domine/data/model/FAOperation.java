/*
 * Pairs an operation code with its FAOperationData and gives them value equality. It can also
 * travel in an Android Parcel. writeToParcel writes the code as a string, then lets the data
 * append its own fields after it. The reader built by CREATOR must consume them in that same
 * order.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/**
 * Face auth operation: a code and its data.
 *
 * @param code operation code
 * @param data contains more information about code
 */
@Model
public final class FAOperation implements Parcelable {

    private final String code;
    private final FAOperationData data;

    public static final Creator<FAOperation> CREATOR = new FAParcelableCreator(1);

    public FAOperation(String code, FAOperationData data) {
        // Both values are passed to LandingUtils.checkNotNullParameter. hashCode and writeToParcel
        // then use them with no null check of their own.
        LandingUtils.checkNotNullParameter(code, "code");
        LandingUtils.checkNotNullParameter(data, "data");
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("FAOperation(code=").append(this.code).append(", data=")
                .append(this.data).append(')').toString();
    }

    @Override
    public int hashCode() {
        // The hash is the code hash times 31 plus the data hash. It covers the same two fields
        // that equals compares.
        int result = this.code.hashCode() * 31;
        return result + this.data.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FAOperation)) {
            return false;
        } else {
            FAOperation operation = (FAOperation) other;
            if (!LandingUtils.areEqual(this.code, operation.code)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.data, operation.data) ? false : true;
            }
        }
    }

    public final String getCode() {
        return code;
    }

    public final FAOperationData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        out.writeString(this.code);
        // The data appends an int flag and three strings right after the code in this same parcel.
        this.data.writeToParcel(out, flags);
    }
}
