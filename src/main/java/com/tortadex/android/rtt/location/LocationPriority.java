/*
 * Tracking priority levels. FusedLocationTracker hands each level's int to
 * LocationRequest.setPriority, while LegacyLocationTracker maps each level to a set of providers.
 */
package com.tortadex.android.rtt.location;

public enum LocationPriority {
    HIGH_ACCURACY(100),
    BALANCED_POWER_ACCURACY(102),
    LOW_POWER(104),
    NO_POWER(105);
    
    private final int value;

    private LocationPriority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
