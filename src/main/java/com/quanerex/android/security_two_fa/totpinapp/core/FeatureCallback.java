/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.quanerex.android.security_two_fa.totpinapp.core;

public interface FeatureCallback {
}
