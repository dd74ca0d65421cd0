/*
 * Wraps a version name string, and equality and hashing use that string alone. VERSION_PATTERN
 * splits dotted three-part numeric versions, and compareGroup compares one captured part of two
 * such matches.
 */
package com.quanerex.android.authentication.signature;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.Objects;

public final class AppVersion {
    /**
     * Groups 1 to 3 capture the three numeric parts, while group 0 is the whole match, so callers
     * pass index 1, 2 or 3 to compare parts.
     */
    public static final Regex VERSION_PATTERN = new Regex("([0-9]+)\\.([0-9]+)\\.([0-9]+)");
    public final String versionName;

    public AppVersion(String versionName) {
        this.versionName = versionName;
    }

    // Difference between the numeric values of the given group in both version matches.
    public final int compareGroup(MatchResult first, MatchResult second, int index) {
        // Example: matches of 2.10.0 and 2.9.5 at index 2 give 10 - 9 = 1, where a positive result
        // means the first is higher. Groups hold digits only, but a part beyond int range makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(first.getGroupValues().get(index))
                - Integer.parseInt(second.getGroupValues().get(index));
    }

    @Override
    public String toString() {
        return "AppsVersion(versionName=" + this.versionName + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        if (!Objects.equals(this.versionName, ((AppVersion) obj).versionName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.versionName.hashCode();
    }
}
