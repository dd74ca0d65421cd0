/*
 * Passes the current frontend session id to registered SessionIdConsumer instances. The
 * constructor starts setupOnObservabilitySessionStart in a coroutine, with a
 * SessionExceptionHandler of kind 0 for its failures. notifyProviders gets or creates the id and
 * hands it to each consumer in the order they were added.
 */
package com.quanerex.android.app_monitoring.setup.features.session;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.app_monitoring.setup.features.session.providers.SessionIdConsumer;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class ObservabilitySessionManager implements SessionObserver {
    public final FrontendSessionManager frontendSessionManager;
    public final List<SessionIdConsumer> providers;

    public ObservabilitySessionManager(FrontendSessionManager frontendSessionManager) {
        this.frontendSessionManager = frontendSessionManager;
        this.providers = new ArrayList();
        LandingUtils.startCoroutineAsync(l.a(Dispatchers.getIO()), new SessionExceptionHandler(0), null, (scope, continuation) -> ObservabilitySessionSetupKt.setupOnObservabilitySessionStart(this, (kotlin.coroutines.Continuation) continuation), 2);
    }

    public final void notifyProviders() {
        // Passing true means a lapsed session is replaced and an active one has its timestamp
        // refreshed, so each notification also counts as activity.
        String sessionId = this.frontendSessionManager.getOrCreateSessionId(true);
        if (sessionId != null) {
            Iterator<SessionIdConsumer> iterator = this.providers.iterator();
            while (iterator.hasNext()) {
                iterator.next().setSessionId(sessionId);
            }
        }
    }

    public final void addProvider(SessionIdConsumer provider) {
        LandingUtils.checkNotNullParameter(provider, "provider");
        this.providers.add(provider);
    }
}
