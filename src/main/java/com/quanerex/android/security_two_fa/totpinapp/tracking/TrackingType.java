/*
 * Contract for objects that report a tracking type as a String.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public interface TrackingType {
    String getType();
}
