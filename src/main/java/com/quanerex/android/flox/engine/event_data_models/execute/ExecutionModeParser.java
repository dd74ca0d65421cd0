/*
 * Turns a text value into an ExecutionMode, ignoring case.
 */
package com.quanerex.android.flox.engine.event_data_models.execute;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

public final class ExecutionModeParser {
    public final ExecutionMode parse(String str) {
        ExecutionMode executionMode;
        // Locale.ROOT keeps upper-casing the same on every device locale, so 'series' becomes
        // 'SERIES'; a null input stays null.
        String upperCase = str != null ? str.toUpperCase(Locale.ROOT) : null;
        if (LandingUtils.equalsNullSafe(upperCase, "SERIES")) {
            executionMode = ExecutionMode.SERIES;
        } else {
            // Text that matches neither name gives null rather than a default mode, so 'serial'
            // gives null.
            executionMode = LandingUtils.equalsNullSafe(upperCase, "PARALLEL") ? ExecutionMode.PARALLEL : null;
        }
        return executionMode;
    }
}
