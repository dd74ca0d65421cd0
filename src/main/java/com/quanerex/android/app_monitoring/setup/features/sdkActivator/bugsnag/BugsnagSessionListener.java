/*
 * Forwards Bugsnag session starts to the observability session manager held by the setup, so that
 * manager's registered providers are notified of each new session.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import com.bugsnag.android.OnSessionCallback;
import com.bugsnag.android.Session;
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.SessionObserver;

public final class BugsnagSessionListener implements OnSessionCallback {
    public final BugsnagSdkSetup setup;

    public BugsnagSessionListener(BugsnagSdkSetup setup) {
        this.setup = setup;
    }

    @Override
    public final boolean onSession(Session it) {
        BugsnagSdkSetup bugsnagSdkSetup = this.setup;
        SessionObserver sessionObserver = bugsnagSdkSetup.sessionListener;
        ((ObservabilitySessionManager) sessionObserver).notifyProviders ();
        // Returning true lets Bugsnag keep the session. This callback only observes sessions and
        // never filters them.
        return true;
    }
}
