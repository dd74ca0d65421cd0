/*
 * Contract for objects that report a tracking value as a String.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public interface TrackingValue {
    String getTrackingValue();
}
