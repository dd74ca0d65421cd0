/*
 * Holds a version string given from outside and reports whether the fixed version 12.15.9 compares
 * at or above it once both are parsed as semantic versions. Until a non-null version is set,
 * isValidVersion returns false.
 */
package com.tortadex.driver.manager.stimulator;

import com.tortadex.driver.util.version.SemanticsVersion;

public final class LogisticsStimulatorHandler {

    private String lastValidVersion;

    /**
     * The version is valid when version 12.15.9 is not older than the last valid version.
     */
    public final boolean isValidVersion() {
        boolean isValid = false;
        if (lastValidVersion != null) {
            // The fixed version is the receiver, so a zero or positive result means it is equal to
            // or newer than the stored one. For example, a stored "12.15.9" gives 0 (valid) and a
            // stored "13.0.0" gives a negative result (invalid).
            int compare = SemanticsVersion.Companion.parse("12.15.9")
                    .compareTo(SemanticsVersion.Companion.parse(lastValidVersion));
            if (compare > -1) {
                isValid = true;
            }
        }
        return isValid;
    }

    public final void setLastValidVersion(final String lastValidVersion) {
        this.lastValidVersion = lastValidVersion;
    }
}
