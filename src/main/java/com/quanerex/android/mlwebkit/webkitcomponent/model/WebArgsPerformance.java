/*
 * Holds an app name and an app version, keyed "app_name" and "app_version" in JSON. It is created
 * through the checked public constructor, through Gson, or from a parcel through a private
 * constructor. The parcel form is the two strings in field order. equals compares both fields
 * null-safely.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebArgsPerformance implements Parcelable {
    /**
     * Creates an instance through the private Parcel constructor, so parcel data skips the null
     * checks.
     */
    public static final Parcelable.Creator<WebArgsPerformance> CREATOR = new Parcelable.Creator<WebArgsPerformance>() {
        @Override
        public WebArgsPerformance createFromParcel(Parcel in) {
            return new WebArgsPerformance(in);
        }

        @Override
        public WebArgsPerformance[] newArray(int size) {
            return new WebArgsPerformance[size];
        }
    };
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("app_version")
    private final String appVersion;

    /**
     * Only the name has a getter; appVersion is used by equals, hashCode, toString and the parcel
     * writer.
     */
    public final String getAppName() {
        return this.appName;
    }

    public WebArgsPerformance(final String appName, final String appVersion) {
        // Both values are checked at construction. Gson and the parcel creator do not use this
        // constructor, so hashCode below handles null values.
        LandingUtils.checkParameterNotNull(appName, "appName");
        LandingUtils.checkParameterNotNull(appVersion, "appVersion");
        this.appName = appName;
        this.appVersion = appVersion;
    }

    /**
     * Reads appName and then appVersion, matching writeToParcel; a string that was written as null
     * reads back as null.
     */
    private WebArgsPerformance(final Parcel in) {
        this.appName = in.readString();
        this.appVersion = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object other) {
        // The same instance is equal; any other object must be a WebArgsPerformance with matching
        // name and version.
        if (this != other) {
            if (other instanceof WebArgsPerformance) {
                final WebArgsPerformance performance = (WebArgsPerformance)other;
                if (!LandingUtils.equalsNullSafe(this.appName, performance.appName)) {
                    return false;
                }
                if (!LandingUtils.equalsNullSafe(this.appVersion, performance.appVersion)) {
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
        // Same 31-based combination as WebArgs; a null field counts as 0, since Gson can leave
        // fields unset.
        int hash = this.appName != null ? this.appName.hashCode() : 0;
        // For example, a name hash of 4 and a version hash of 9 give 4*31+9 = 133; with both null
        // the result is 0.
        final int result = hash * 31;
        hash = this.appVersion != null ? this.appVersion.hashCode() : 0;
        return result + hash;
    }

    @Override
    public String toString() {
        return "WebArgsPerformance(appName=" + this.appName + ", appVersion=" + this.appVersion + ")";
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Field order here must match the reads in the Parcel constructor.
        out.writeString(this.appName);
        out.writeString(this.appVersion);
    }
}
