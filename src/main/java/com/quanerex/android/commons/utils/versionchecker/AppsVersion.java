/*
 * Value type that pairs a version name with a version code, both stored as strings, with equality
 * and hashing over both fields.
 */
package com.quanerex.android.commons.utils.versionchecker;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AppsVersion {

    public String versionName;
    public String versionCode;

    public AppsVersion(final String versionName, final String versionCode) {
        LandingUtils.checkNotNullParameter(versionName, "versionName");
        LandingUtils.checkNotNullParameter(versionCode, "versionCode");

        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppsVersion(versionName=");
        builder.append(this.versionName);
        builder.append(", versionCode=");
        builder.append(this.versionCode);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Two instances are equal when both their names and their codes match by
     * LandingUtils.areEqual. The names are compared first, and a mismatch returns without checking
     * the codes.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppsVersion)) {
            return false;
        } else {
            AppsVersion that = (AppsVersion)other;
            if (!LandingUtils.areEqual(this.versionName, that.versionName)) {
                return false;
            } else {
                return LandingUtils.areEqual(this.versionCode, that.versionCode);
            }
        }
    }

    public final int hashCode() {
        int nameHash = this.versionName.hashCode();
        int codeHash = this.versionCode.hashCode();
        // Combines the hashes of both strings, so equal instances hash alike. For example, name
        // "a" (97) and code "b" (98) give 97*31 + 98 = 3105.
        return nameHash*31 + codeHash;
    }

}
