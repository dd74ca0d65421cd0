/*
 * Holds three int counters; the first is fixed at construction, while the second and third can be
 * changed afterwards.
 */
package com.quanerex.android.remedies.models;

public final class ModelCounters {

    public final int firstValue;

    public int secondValue;

    public int thirdValue;

    public ModelCounters(int firstValue, int secondValue, int thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
