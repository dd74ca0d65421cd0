/*
 * Holds an app name and a nordic version, keyed "app_name" and "nordic_version" in JSON. The
 * public constructor passes both through LandingUtils.checkParameterNotNull. The parcel form is
 * the two strings in field order. equals compares both fields null-safely, and hashCode combines
 * them with 31.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebArgsGovernance implements Parcelable {
    public static final Parcelable.Creator<WebArgsGovernance> CREATOR = new Parcelable.Creator<WebArgsGovernance>() {
        @Override
        public WebArgsGovernance createFromParcel(Parcel in) {
            // Reads appName first, then nordicVersion, the same order writeToParcel writes them.
            return new WebArgsGovernance(in.readString(), in.readString());
        }

        @Override
        public WebArgsGovernance[] newArray(int size) {
            return new WebArgsGovernance[size];
        }
    };
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("nordic_version")
    private final String nordicVersion;

    /**
     * Only the version has a getter; appName is read only by equals, hashCode, toString and the
     * parcel writer.
     */
    public final String getNordicVersion() {
        return this.nordicVersion;
    }

    public WebArgsGovernance(final String appName, final String nordicVersion) {
        LandingUtils.checkParameterNotNull(appName, "appName");
        LandingUtils.checkParameterNotNull(nordicVersion, "nordicVersion");
        this.appName = appName;
        this.nordicVersion = nordicVersion;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The same instance is equal; any other object must be a WebArgsGovernance whose two fields
     * both match.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof WebArgsGovernance) {
                final WebArgsGovernance governance = (WebArgsGovernance)other;
                if (!LandingUtils.equalsNullSafe(this.appName, governance.appName)) {
                    return false;
                }
                if (!LandingUtils.equalsNullSafe(this.nordicVersion, governance.nordicVersion)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, an appName hash of 5 and a nordicVersion hash of 2 give 5*31+2 = 157.
        int hash = this.appName.hashCode();
        final int result = hash * 31;
        hash = this.nordicVersion.hashCode();
        return result + hash;
    }

    @Override
    public String toString() {
        return "WebArgsGovernance(appName=" + this.appName + ", nordicVersion=" + this.nordicVersion + ")";
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Field order here must match the two reads in CREATOR.
        out.writeString(this.appName);
        out.writeString(this.nordicVersion);
    }
}
