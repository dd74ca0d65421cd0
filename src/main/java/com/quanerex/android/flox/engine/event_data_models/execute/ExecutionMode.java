/*
 * Two ways to run a group of events, in series or in parallel; fromString hands parsing to the
 * shared ExecutionModeParser held in Companion.
 */
package com.quanerex.android.flox.engine.event_data_models.execute;

public enum ExecutionMode {
    SERIES, PARALLEL;

    public static final ExecutionModeParser Companion = new ExecutionModeParser();

    public static final ExecutionMode fromString(String str) {
        return Companion.parse(str);
    }
}
