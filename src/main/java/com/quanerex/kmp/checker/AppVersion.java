/*
 * Value pair of an app's version name and version code, both strings, compared and hashed on the
 * two fields. The fields are public and mutable, so an instance used as a map key must not be
 * changed afterwards.
 */
package com.quanerex.kmp.checker;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class AppVersion {
    public String versionCode;
    public String versionName;

    /**
     * Only versionCode is checked for null. versionName may be null at construction, and equals
     * compares it null-safely.
     */
    public AppVersion(final String versionName, final String versionCode) {
        LandingUtils.checkParameterNotNull(versionCode, "versionCode");
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("MLAppVersion(versionName=");
        sb.append(this.versionName);
        sb.append(", versionCode=");
        return i.k(sb, this.versionCode, ')');
    }

    @Override // java.lang.Object
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) obj;
        if (!LandingUtils.equalsNullSafe(this.versionName, appVersion.versionName)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.versionCode, appVersion.versionCode);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 31 times the name's hash plus the code's hash, agreeing with the two fields equals
        // compares.
        return this.versionCode.hashCode() + (this.versionName.hashCode() * 31);
    }
}
