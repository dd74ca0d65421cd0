/*
 * Experiment kinds whose toString gives the lowercase value, matching the feature_flagging string
 * that ExperimentCache compares types against.
 */
package com.quanerex.android.melidata.experiments;

public enum ExperimentType {
    CLASSIC("classic"),
    FEATURE_FLAGGING("feature_flagging");

    private final String type;

    ExperimentType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
