/*
 * Three-way comparison outcome, with each constant exposing its sign (-1, 0 or 1) through
 * getValue.
 */
package com.quanerex.android.authentication.signature;

public enum ComparisonResult {
    LOWER(-1),
    EQUAL(0),
    GREATER(1);
    
    private final int value;

    private ComparisonResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
