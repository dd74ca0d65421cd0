/*
 * Holds one cookie as three strings, domain, name and value, read from JSON under those same keys
 * and passed between Android components as a Parcelable. Equality, hashing and toString all use
 * the three fields. writeToParcel emits them in a fixed order, and the creator must read them back
 * in that same order.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Cookie implements Parcelable {

    /**
     * Parcel reads go through this creator, built with selector 28, so it must consume the three
     * strings in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Cookie> CREATOR = new ModelParcelCreator(28);

    @SerializedName("domain")
    private final String domain;

    @SerializedName("name")
    private final String name;

    @SerializedName("value")
    private final String value;

    public Cookie(String domain, String name, String value) {
        com.bugsnag.android.d.u(domain, "domain", name, "name", value, "value");
        this.domain = domain;
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cookie)) {
            return false;
        }
        Cookie cookie = (Cookie) obj;
        return LandingUtils.equalsNullSafe(this.domain, cookie.domain) && LandingUtils.equalsNullSafe(this.name, cookie.name) && LandingUtils.equalsNullSafe(this.value, cookie.value);
    }

    /**
     * domain and value are dereferenced directly here, so both must be non-null for hashing to
     * succeed, even though equals tolerates nulls.
     */
    @Override
    public int hashCode() {
        int hash = androidx.camera.core.processing.i.c(this.name, this.domain.hashCode() * 31, 31);
        return this.value.hashCode() + hash;
    }

    @Override
    public String toString() {
        String domain = this.domain;
        String name = this.name;
        return CameraOptionsHelper.appendObjectAndString(androidx.camera.core.processing.i.v("Cookie(domain=", domain, ", name=", name, ", value="), this.value, ")");
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkNotNull(parcel, "out");
        parcel.writeString(this.domain);
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
