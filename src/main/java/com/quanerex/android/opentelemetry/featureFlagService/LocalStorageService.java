/*
 * Marker type for the local flag storage; it declares no methods.
 */
package com.quanerex.android.opentelemetry.featureFlagService;

public interface LocalStorageService {
}
