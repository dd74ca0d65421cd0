package com.tortadex.android.rtt.location;

/**
 * Receives each location result, a fix or an error, that a tracker it is registered with gets.
 */
public interface LocationObserver {
    void onLocationUpdate(LocationOutcome outcome);
}
