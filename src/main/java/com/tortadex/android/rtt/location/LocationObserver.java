package com.tortadex.android.rtt.location;

/**
 * Trackers cast every registered observer to LocationService before notifying it.
 */
public interface LocationObserver {
}
