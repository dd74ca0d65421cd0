/*
 * Holds an app's version name and code and gives it value semantics over both fields, with a
 * readable toString.
 */
package com.quanerex.android.version.checker;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AppsVersion {
    public String versionCode;
    public String versionName;

    public AppsVersion(String versionName2, String versionCode2) {
        this.versionName = versionName2;
        this.versionCode = versionCode2;
    }

    @Override
    public String toString() {
        return i.i("AppsVersion(versionName=", this.versionName, ", versionCode=", this.versionCode, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(obj instanceof AppsVersion)) {
            return false;
        }
        AppsVersion appsVersion = (AppsVersion) obj;
        if (!LandingUtils.equalsNullSafe(this.versionName, appsVersion.versionName)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.versionCode, appsVersion.versionCode);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here or this throws NullPointerException; for name "1.0"
        // and code "5" the result is "5".hashCode() + 31 * "1.0".hashCode().
        return this.versionCode.hashCode() + (this.versionName.hashCode() * 31);
    }
}
