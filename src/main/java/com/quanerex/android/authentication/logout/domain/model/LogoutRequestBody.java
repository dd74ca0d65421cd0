/*
 * Parcelable request body for the logout POST in LogoutService. It pairs an access token with a
 * nested LogoutRequestData. The SerializedName annotations fix the Gson JSON keys as access_token
 * and data. In the parcel, the token string comes first, followed by the data's own fields.
 * CREATOR reads them back in that same order, so writeToParcel and CREATOR must change together.
 */
package com.quanerex.android.authentication.logout.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class LogoutRequestBody implements Parcelable {

    public static final Parcelable.Creator<LogoutRequestBody> CREATOR = new Parcelable.Creator<LogoutRequestBody>() {
        @Override
        public LogoutRequestBody createFromParcel(Parcel parcel) {
            // Reads the token first, then hands the same parcel to LogoutRequestData.CREATOR so
            // that it consumes exactly the fields data.writeToParcel wrote.
            return new LogoutRequestBody(parcel.readString(), LogoutRequestData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public LogoutRequestBody[] newArray(int size) {
            return new LogoutRequestBody[size];
        }
    };

    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("data")
    private final LogoutRequestData data;

    public LogoutRequestBody(String str, LogoutRequestData logoutRequestData) {
        LandingUtils.checkParameterNotNull(str, "accessToken");
        LandingUtils.checkParameterNotNull(logoutRequestData, "data");
        this.accessToken = str;
        this.data = logoutRequestData;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutRequestBody)) {
            return false;
        }
        LogoutRequestBody logoutRequestBody = (LogoutRequestBody) obj;
        return LandingUtils.equalsNullSafe(this.accessToken, logoutRequestBody.accessToken) && LandingUtils.equalsNullSafe(this.data, logoutRequestBody.data);
    }

    public final int hashCode() {
        // The hash is 31 times the token hash plus the data hash. For example, a token hash of 2
        // and a data hash of 7 give 62 + 7 = 69.
        return this.data.hashCode() + (this.accessToken.hashCode() * 31);
    }

    public String toString() {
        return "LogoutRequestBody(accessToken=" + this.accessToken + ", data=" + this.data + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.accessToken);
        this.data.writeToParcel(parcel, i);
    }
}
