package com.bugsnag.android;

/**
 * Stand-in for the Bugsnag SDK's callback run before an error is reported; false drops it.
 */
public interface OnErrorCallback {
    boolean onError(Event event);
}
