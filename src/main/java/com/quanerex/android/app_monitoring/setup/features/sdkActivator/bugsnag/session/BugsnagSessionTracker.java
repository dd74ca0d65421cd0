/*
 * Forwards the frontend session id to one monitoring backend, chosen by variant: 1 sends it as a
 * Datadog RUM global attribute, and any other value as Bugsnag metadata in "GLOBAL DATA". Each
 * path is gated by its own FeatureEnabler, checked on every call, so an id set while the flag is
 * off is dropped and not stored for later.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.session;

import com.bugsnag.android.Bugsnag;
import com.quanerex.android.app_monitoring.setup.features.session.providers.SessionIdConsumer;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class BugsnagSessionTracker implements SessionIdConsumer {
    /**
     * Set once in the constructor; 1 means Datadog, any other value Bugsnag.
     */
    public int variant;
    public final FeatureEnabler featureEnabler;

    @Override // com.quanerex.android.app_monitoring.setup.features.session.providers.SessionIdConsumer
    public final void setSessionId(String identifier) {
        switch (this.variant) {
            case 0:
                LandingUtils.checkNotNullParameter(identifier, "identifier");
                if (featureEnabler.isEnabled()) {
                    Bugsnag.addMetadata("GLOBAL DATA", "frontend-session-id", identifier);
                    return;
                }
                return;
            default:
                LandingUtils.checkNotNullParameter(identifier, "identifier");
                if (featureEnabler.isEnabled()) {
                    com.datadog.android.rum.GlobalRumMonitor.get().addAttribute("frontend-session-id", identifier);
                    return;
                }
                return;
        }
    }

    public BugsnagSessionTracker(int i) {
        // Any i other than 1 picks the Bugsnag flag and variant 0; e.g. i = 2 gives variant 0,
        // while i = 1 gives the Datadog flag and variant 1.
        this(i != 1 ? new FeatureEnabler(AppMonitoringFlags.BUGSNAG_OBSERVABILITY_SESSION_ENABLED) : new FeatureEnabler(AppMonitoringFlags.DATADOG_OBSERVABILITY_SESSION_ENABLED), i == 1 ? 1 : 0);
    }

    /**
     * Takes the variant as given, so a value such as 2 still routes to Bugsnag through the default
     * branch of setSessionId.
     */
    public BugsnagSessionTracker(FeatureEnabler featureEnabler, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                LandingUtils.checkNotNullParameter(featureEnabler, "featureEnabler");
                this.featureEnabler = featureEnabler;
                return;
            default:
                LandingUtils.checkNotNullParameter(featureEnabler, "featureEnabler");
                this.featureEnabler = featureEnabler;
                return;
        }
    }
}
