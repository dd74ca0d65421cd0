package com.quanerex.android.app_monitoring.setup.features.session

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal fun ObservabilitySessionImp.setupOnObservabilitySessionStart() {
    scope.launch {
        frontendSessionManager.sessionFlow
            .map { it?.sessionId }
            .distinctUntilChanged()
            .collect {
                // A null session id falls back to a backend login; an unchanged id is never
                // provided again.
                provideSessionId(it ?: backendSessionProviderContract.login())
            }
    }
}
