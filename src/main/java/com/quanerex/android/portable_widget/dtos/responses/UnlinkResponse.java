/*
 * Holds one required status string as a parcelable value; its equality, hash code, text form and
 * parcel contents all rest on that single string.
 */
package com.quanerex.android.portable_widget.dtos.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator;

@Model
public final class UnlinkResponse implements Parcelable {

    private final String status;

    public static final Creator<UnlinkResponse> CREATOR = new PortableWidgetParcelCreator(6);
    public UnlinkResponse(final String status) {
        // A null status is rejected here, which is what allows hashCode to call status.hashCode()
        // without its own null check.
        LandingUtils.checkParameterNotNull(status, "status");
        this.status = status;
    }

    @Override
    public String toString() {
        return "UnlinkResponse(status=" + this.status + ")";
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnlinkResponse)) {
            return false;
        }
        UnlinkResponse unlinkresponse = (UnlinkResponse) other;
        if (!LandingUtils.equalsNullSafe(this.status, unlinkresponse.status)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.status.hashCode();
    }

    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The parcel holds only the status string, so the creator built with 6 has to read back
        // exactly one string.
        out.writeString(this.status);
    }


}
