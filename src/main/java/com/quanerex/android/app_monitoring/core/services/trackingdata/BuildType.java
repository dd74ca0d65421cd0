/*
 * Lists the build environments a tracking source can report; NoopTrackingData returns NOOP.
 */
package com.quanerex.android.app_monitoring.core.services.trackingdata;

public enum BuildType {
    MDS,
    RELEASE,
    DEBUG,
    NOOP,
    UNKNOWN
}
