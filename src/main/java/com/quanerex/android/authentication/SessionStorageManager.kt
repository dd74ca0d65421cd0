package com.quanerex.android.authentication

import com.quanerex.android.app_monitoring.core.services.tracer.Span
import com.quanerex.android.authentication.data.AuthenticationFeatureFlagChecker
import com.quanerex.android.authentication.session.domain.interfaces.SessionContract
import com.quanerex.android.authentication.session.domain.repository.SessionRepository
import com.quanerex.android.authentication.tracking.TrackingContext
import com.quanerex.android.melidata.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionStorageManager(
    private val asyncStorage: AuthenticationFeatureFlagChecker,
    private val tracker: TrackingContext,
    private val sessionRepository: SessionRepository
) {

    suspend fun getSession(parentSpan: Span, completion: SessionContract) {
        // The span covers only the session read. It is finished before switching to the main
        // thread, so delivery to the receiver is not timed.
        val traceOut = de.greenrobot.event.g("AuthenticationGetAsyncSession", parentSpan).e()

        val session = getAsyncSession()
        traceOut.finish()

        // The receiver's session is assigned before enrollment preparation starts, and both happen
        // on the main thread.
        withContext(Dispatchers.Main) {
            // The completion's receiver keeps the session and is then notified with it
            val receiver = (completion as com.google.firebase.components.a).b_2 as SessionReceiver
            receiver.session = session
            receiver.prepareForEnrollAsync(session)
        }
    }

    suspend fun removeSession() {
        sessionRepository.clearSession()
    }

    suspend fun saveSession(session: Session, parentSpan: Span) {
        // The flag is read once per save. The same value sets the tracked strategy and is passed
        // to storageSession, so the event reports the path actually taken.
        val enabled = asyncStorage.isFeatureEnabled("auth_session_local_storage_save", session)

        val useLocalStorage = if (enabled) "localStorage" else "localStorageLegacy"
        if (tracker.tracker.hasQueue()) {
            val sessionStored = com.google.maps.android.clustering.c.g(
                tracker.tracker, TrackType.APP, "/login/secure_session_stored")
            sessionStored.withData("identifier", tracker.sessionId)
            sessionStored.withData("strategy_used", useLocalStorage)
            sessionStored.send()
        }
        storageSession(session, enabled, parentSpan)
    }

}
