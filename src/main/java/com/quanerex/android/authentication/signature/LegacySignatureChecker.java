package com.quanerex.android.authentication.signature;

import kotlin.text.MatchResult;

/**
 * Tells whether a calling sibling app is old enough to still sign with a legacy scheme.
 */
public final class LegacySignatureChecker {

    /**
     * True when packageName is expectedPackage and appVersion is below minimumVersion, comparing
     * major, minor and patch in turn: "10.193.9" is below "10.194.0". A version that does not
     * read as three numbers is never below.
     */
    public final boolean isBelowMinimumVersion(String expectedPackage, String packageName, AppVersion minimumVersion, AppVersion appVersion) {
        if (!expectedPackage.equals(packageName) || appVersion.versionName == null) {
            return false;
        }
        MatchResult version = AppVersion.VERSION_PATTERN.find(appVersion.versionName, 0);
        MatchResult minimum = AppVersion.VERSION_PATTERN.find(minimumVersion.versionName, 0);
        if (version == null || minimum == null) {
            return false;
        }
        for (int group = 1; group <= 3; group++) {
            int difference = appVersion.compareGroup(version, minimum, group);
            if (difference != 0) {
                return difference < 0;
            }
        }
        return false;
    }
}
