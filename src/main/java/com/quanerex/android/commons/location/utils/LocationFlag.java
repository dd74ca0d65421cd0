/*
 * Mutable holder of a nullable Boolean, with a copy constructor that takes another holder's value.
 */
package com.quanerex.android.commons.location.utils;

public final class LocationFlag {
    public Boolean value;

    public LocationFlag(LocationFlag locationFlag) {
        this.value = locationFlag.value;
    }

    public LocationFlag() {
    }
}
