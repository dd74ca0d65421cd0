package com.quanerex.android.app_monitoring.setup.features.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ObservabilitySessionManager.setupOnObservabilitySessionStart() {
    @Suppress("UNCHECKED_CAST")
    (frontendSessionManager.sessionIdFlow as Flow<String?>)
        .distinctUntilChanged()
        .collect {
            // A null session id falls back to a new session; an unchanged id is never
            // provided again.
            if (it == null) notifyProviders() else providers.forEach { provider -> provider.setSessionId(it) }
        }
}
