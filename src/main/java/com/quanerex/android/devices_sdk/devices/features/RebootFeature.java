/*
 * Reports the time since device boot in whole seconds, taken from SystemClock.elapsedRealtime.
 */
package com.quanerex.android.devices_sdk.devices.features;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class RebootFeature {
    /**
     * default constructor
     */
    public RebootFeature() {
    }

    public Long getRebootTime() {
        long rebootTimeInMillis = SystemClock.elapsedRealtime();
        // The fraction is dropped: for example, 90,500 ms gives 90.
        return TimeUnit.MILLISECONDS.toSeconds(rebootTimeInMillis);
    }
}
