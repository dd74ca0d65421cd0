/*
 * Receives Datadog RUM session-start callbacks and turns each one into a notifyProviders call on
 * the session observer. The observer must be an ObservabilitySessionManager, or the cast throws
 * ClassCastException. A session is forwarded whatever its discarded flag says.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

import com.datadog.android.rum.RumSessionListener;
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.SessionObserver;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DatadogSessionListener implements RumSessionListener {
    public final SessionObserver session;

    public DatadogSessionListener(SessionObserver sessionProvider) {
        this.session = sessionProvider;
    }

    @Override
    public void onSessionStarted(String sessionId, boolean isDiscarded) {
        // Fails on a null session id before any provider is notified.
        LandingUtils.checkParameterNotNull(sessionId, "sessionId");
        ((ObservabilitySessionManager) session).notifyProviders();
    }
}
