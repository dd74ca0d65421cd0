/*
 * Wraps a single device profile id, read from JSON key "id", and makes it Parcelable. Equality and
 * hashing depend on the id alone, and the parcel form is just that one string.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class DeviceProfile implements Parcelable {

    /**
     * Built with selector 29 of ModelParcelCreator; ModelCreator case 17 reads a DeviceProfile
     * through this creator when it rebuilds a session data resource.
     */
    public static final Parcelable.Creator<DeviceProfile> CREATOR = new ModelParcelCreator(29);

    @SerializedName("id")
    private final String id;

    public DeviceProfile(String id) {
        LandingUtils.checkNotNull(id, "id");
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceProfile)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.id, ((DeviceProfile) obj).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concat("DeviceProfile(id=", this.id, ")");
    }

    public final String getId() {
        return this.id;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkNotNull(parcel, "out");
        parcel.writeString(this.id);
    }
}
