/*
 * Parcelable request body, serialized by Gson, that pairs a code string with a PVRequestContext.
 * Both values must be non-null at construction. writeToParcel writes the code and then lets the
 * context write itself, so CREATOR must read them back in that same order.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVCodeValidationRequestBody implements Parcelable {

    /**
     * Because both parameters are checked here, hashCode and writeToParcel dereference them with
     * no null handling.
     */
    public PVCodeValidationRequestBody(String code, PVRequestContext context) {
        LandingUtils.checkParameterNotNull(code, "code");
        LandingUtils.checkParameterNotNull(context, "context");
        this.code = code;
        this.context = context;
    }

    @SerializedName("code")
    private final String code;
    @SerializedName("context")
    private final PVRequestContext context;

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("PVCodeValidationRequestBody(code=").append(this.code).append(", context=").append(this.context).append(')').toString();
    }

    @Override
    public final int describeContents() {
        // Nothing written involves file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PVCodeValidationRequestBody)) {
            return false;
        } else {
            PVCodeValidationRequestBody other = (PVCodeValidationRequestBody) o;
            if (!LandingUtils.equalsNullSafe(this.code, other.code)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.context, other.context)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // This combines the two hashes with a factor of 31. Example: code "1" hashes to 49, so the
        // result is 49 * 31 = 1519 plus the context's hash, using the same two fields that equals
        // compares.
        int hash = this.code.hashCode();
        return hash * 31 + this.context.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Write order defines the parcel layout: the code string comes first, then the context's
        // own fields.
        out.writeString(this.code);
        this.context.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<PVCodeValidationRequestBody> CREATOR = new PVParcelCreator(18);
}
