/*
 * Describes a session payload: its access tokens, the granted scope strings and a device profile,
 * read from the JSON keys "access_tokens", "scopes" and "device_profile". It is carried between
 * components as a Parcelable and compared by value over all three fields. Only accessTokens is
 * left unchecked and may be null. The getters hand back the stored lists themselves, so changes a
 * caller makes to a mutable list show up in this object.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

public final class SessionDataResource implements Parcelable {

    public static final Parcelable.Creator<SessionDataResource> CREATOR = new ModelCreator(17);
    @SerializedName("access_tokens")
    private final List<AccessTokenResource> accessTokens;
    @SerializedName("scopes")
    private final List<String> scopes;
    @SerializedName("device_profile")
    private final DeviceProfile deviceProfile;

    public SessionDataResource(List<AccessTokenResource> accessTokens, List<String> scopes,
                               DeviceProfile deviceProfile) {
        // accessTokens is not checked, so a caller passing null leaves the list null. Code reading
        // getAccessTokens must allow for that.
        LandingUtils.checkNotNullParameter(scopes, "scopes");
        LandingUtils.checkNotNullParameter(deviceProfile, "deviceProfile");
        this.accessTokens = accessTokens;
        this.scopes = scopes;
        this.deviceProfile = deviceProfile;
    }

    @Override
    public final int hashCode() {
        // Starts from accessTokens' hash (0 when null) * 31, folds in scopes and adds deviceProfile last.
        // These are the same fields equals compares.
        return this.deviceProfile.hashCode() + androidx.camera.core.processing.i.d(this.scopes, (this.accessTokens == null ? 0 : this.accessTokens.hashCode()) * 31, 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        // Each access token then writes its own fields in list order, followed by the scope list
        // and the device profile. The parcel is read sequentially, so this order is the layout any
        // reader must follow.
        Iterator iterator = com.google.maps.android.clustering.c.k(this.accessTokens, parcel);
        while (iterator.hasNext()) {
            ((AccessTokenResource) iterator.next()).writeToParcel(parcel, i);
        }
        parcel.writeStringList(this.scopes);
        this.deviceProfile.writeToParcel(parcel, i);
    }

    /**
     * Returns the field as stored, typed as a raw List, and it may be null.
     */
    public final List getAccessTokens() {
        return this.accessTokens;
    }

    public final DeviceProfile getDeviceProfile() {
        return this.deviceProfile;
    }

    /**
     * Returns the same list that was given to the constructor, not a copy.
     */
    public final List getScopes() {
        return this.scopes;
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
        if (!(obj instanceof SessionDataResource)) {
            return false;
        }
        SessionDataResource sessionDataResource = (SessionDataResource) obj;
        if (!LandingUtils.areEqual(this.accessTokens, sessionDataResource.accessTokens)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.scopes, sessionDataResource.scopes)) {
            return false;
        }
        return LandingUtils.areEqual(this.deviceProfile, sessionDataResource.deviceProfile);
    }

    @Override
    public String toString() {
        List accessTokens = this.accessTokens;
        List scopes = this.scopes;
        DeviceProfile deviceProfile = this.deviceProfile;
        return "SessionDataResource(accessTokens=" + accessTokens + ", scopes=" + scopes + ", deviceProfile=" + deviceProfile + ")";
    }
}
