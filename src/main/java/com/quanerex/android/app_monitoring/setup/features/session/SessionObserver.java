/*
 * Marker interface with no members, implemented by ObservabilitySessionManager.
 */
package com.quanerex.android.app_monitoring.setup.features.session;

public interface SessionObserver {
}
