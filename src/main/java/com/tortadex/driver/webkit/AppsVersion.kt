/*
 * Holds an app's version name and code and orders two versions by the three numeric parts of their
 * names. compareTo parses both names with SEM_VER_REGEX and compares major, then minor, then
 * patch, returning -1, 0 or 1. versionCode plays no part in the ordering.
 */
package com.tortadex.driver.webkit

data class AppsVersion(var versionName: String, var versionCode: String) {

    object AppVersionConstants {
        const val MAJOR_REGEX_INDEX = 1
        const val MINOR_REGEX_INDEX = 2
        const val PATCH_REGEX_INDEX = 3

        /**
         * Groups 1 to 3 capture major, minor and patch, and group 0 is the whole match.
         */
        val SEM_VER_REGEX = "([0-9]+)\\.([0-9]+)\\.([0-9]+)".toRegex()
    }

    operator fun compareTo(appsVersion: AppsVersion): Int {
        // matchEntire requires the whole name to be three dot-separated digit runs.
        val thisVersionNameMatchResult = AppVersionConstants.SEM_VER_REGEX.matchEntire(this.versionName)
        val otherVersionNameMatchResult = AppVersionConstants.SEM_VER_REGEX.matchEntire(appsVersion.versionName)
        // If either name does not match, for example "1.2" or "1.2.3-beta", the method falls
        // through to return -1.
        if (thisVersionNameMatchResult != null && otherVersionNameMatchResult != null) {

            // A part too large for Int makes toInt throw NumberFormatException.
            val majorVersionDelta = thisVersionNameMatchResult.groupValues[AppVersionConstants.MAJOR_REGEX_INDEX].toInt() - otherVersionNameMatchResult.groupValues[AppVersionConstants.MAJOR_REGEX_INDEX].toInt()
            if (majorVersionDelta < 0) return -1
            // A higher major version wins regardless of minor and patch
            if (majorVersionDelta > 0) return 1

            val minorVersionDelta = thisVersionNameMatchResult.groupValues[AppVersionConstants.MINOR_REGEX_INDEX].toInt() - otherVersionNameMatchResult.groupValues[AppVersionConstants.MINOR_REGEX_INDEX].toInt()
            if (minorVersionDelta < 0) return -1
            // A higher minor version wins regardless of patch
            if (minorVersionDelta > 0) return 1

            val patchVersionDelta = thisVersionNameMatchResult.groupValues[AppVersionConstants.PATCH_REGEX_INDEX].toInt() - otherVersionNameMatchResult.groupValues[AppVersionConstants.PATCH_REGEX_INDEX].toInt()
            if (patchVersionDelta < 0) return -1

            // This line is reached only when major and minor are equal and patch is not lower, so
            // it returns 0 for equal patches and 1 otherwise; for example, "2.4.7" against "2.4.3"
            // gives 1.
            return if (majorVersionDelta == 0 && minorVersionDelta == 0 && patchVersionDelta == 0) 0 else 1

        }

        return -1
    }
}
