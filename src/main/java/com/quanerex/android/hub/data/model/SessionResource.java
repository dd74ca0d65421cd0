/*
 * Wraps an app access token string together with the session payload it belongs to, mapped from
 * the JSON keys "app_access_token" and "session". Both values are required. Parcelling writes the
 * token and then hands off to SessionDataResource, so the nested tokens, scopes and device profile
 * travel inside the same parcel. Equality and hashing cover the token and the whole nested
 * payload.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SessionResource implements Parcelable {

    public static final Parcelable.Creator<SessionResource> CREATOR = new ModelCreator(18);
    @SerializedName("app_access_token")
    private final String appAccessToken;
    @SerializedName("session")
    private final SessionDataResource data;

    public SessionResource(String appAccessToken, SessionDataResource data) {
        // Both values are checked before storing, because hashCode and writeToParcel call methods
        // on them without guarding.
        LandingUtils.checkNotNullParameter(appAccessToken, "appAccessToken");
        LandingUtils.checkNotNullParameter(data, "data");
        this.appAccessToken = appAccessToken;
        this.data = data;
    }

    public final String getAppAccessToken() {
        return this.appAccessToken;
    }

    public final SessionDataResource getData() {
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionResource)) {
            return false;
        }
        SessionResource sessionResource = (SessionResource) obj;
        if (!LandingUtils.areEqual(this.appAccessToken, sessionResource.appAccessToken)) {
            return false;
        }
        return LandingUtils.areEqual(this.data, sessionResource.data);
    }

    @Override
    public final int hashCode() {
        // The token's hash times 31 is added to the nested payload's hash, in the same field order
        // equals uses. The nested hash already mixes in tokens, scopes and device profile.
        return this.data.hashCode() + (this.appAccessToken.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "SessionResource(appAccessToken=" + this.appAccessToken + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.appAccessToken);
        // The nested payload follows the token string directly, with no presence flag, since data
        // is required.
        this.data.writeToParcel(parcel, i);
    }
}
