/*
 * Saves and reads the user's session, either through a repository or by a synchronous key-by-key
 * write into one of two local stores, with feature flags deciding the path. saveSession first
 * sends a tracking event naming the strategy, then passes the same flag result to storageSession
 * as its choice of store. Reads go through getAsyncSession, which prefers the repository and falls
 * back to the injected provider; getSession then hands the result to the completion on the main
 * dispatcher. Each save and read is wrapped in a tracing span that is finished once the work is
 * done.
 */
package com.quanerex.android.authentication

import com.quanerex.android.app_monitoring.core.services.tracer.Span
import com.quanerex.android.authentication.data.AuthenticationFeatureFlagChecker
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.authentication.localstorage.repository.LocalStorageAuthStore
import com.quanerex.android.authentication.SessionRepository as SessionProvider
import com.quanerex.android.authentication.session.domain.interfaces.SessionContract
import com.quanerex.android.authentication.session.domain.repository.SessionRepository
import com.quanerex.android.authentication.tracking.TrackingContext
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.melidata.TrackType
import de.greenrobot.event.g
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionStorageManager(@JvmField internal val sessionProvider: SessionProvider) {

    /**
     * The two stores differ only by the catalog number given to AuthPropertyCatalog;
     * storageSession picks one through its isPrimaryStorage argument.
     */
    @JvmField internal val primaryStorage: SessionProvider = SessionProvider(LocalStorageAuthStore(AuthPropertyCatalog(1)))
    @JvmField internal val secondaryStorage: SessionProvider = SessionProvider(LocalStorageAuthStore(AuthPropertyCatalog(0)))
    private val tracker: TrackingContext = TrackingContext()
    private val asyncStorage: AuthenticationFeatureFlagChecker = AuthenticationFeatureFlagChecker()
    private val sessionRepository: SessionRepository = SessionRepository()
    @JvmField internal val scopeProvider: CoroutineScope = CoroutineScope(Dispatchers.IO)

    suspend fun getAsyncSession(): Session? {
        // The provider is consulted only when the repository returns null, so a repository session
        // always wins.
        return sessionRepository.get() ?: sessionProvider.getSession()
    }

    internal suspend fun storageSession(session: Session, isPrimaryStorage: Boolean, appReportTrace: Span?) {
        val feature = "auth_session_async_storage"
        // The flag is evaluated against this session; true sends the whole session to the
        // repository, false writes each field directly into a local store.
        val asyncAuth = asyncStorage.isFeatureEnabled(feature, session)

        if (asyncAuth) {
            val traceSpan = g("AuthenticationSaveAsyncSession", appReportTrace).e()

            sessionRepository.save(session, isPrimaryStorage)
            traceSpan.finish()
        } else {
            // Feature disabled: write the session synchronously to local storage
            val traceSpan = g("AuthenticationSaveSyncSession", appReportTrace).e()

            // Example: isPrimaryStorage true writes into the store built on catalog 1, false into
            // the one built on catalog 0.
            val whichStorage = if (isPrimaryStorage) primaryStorage else secondaryStorage
            // putString takes the value first and the key second; each session field goes under
            // its own fixed key name.
            whichStorage.storage.putString(session.accessToken, "access_token")
            whichStorage.storage.putString(session.deviceProfileId, "device_id")
            whichStorage.storage.putString(session.userId, "user_id")
            whichStorage.storage.putString(session.siteId, "site_id")
            whichStorage.storage.putString(session.nickname, "nickname")
            whichStorage.storage.putString(session.firstName, "firstname")
            whichStorage.storage.putString(session.lastName, "lastname")
            whichStorage.storage.putString(session.email, "email")
            whichStorage.storage.putString(session.operatorId, "operator_id")
            whichStorage.storage.putString(session.rootUserId, "root_user_id")

            // When scopes or envelopes are null, no write is made for them.
            val scopes = session.scopes
            if (scopes != null) {
                whichStorage.storage.setScopes(scopes)
            }

            val accessTokenEnvelopes = session.accessTokenEnvelopes
            if (accessTokenEnvelopes != null) {
                try {
                    // The envelopes are stored as one JSON string; an IOException is reported to
                    // CrashTracker and does not stop the save, so the span below still finishes.
                    val serializedEnvelopes = GsonParser.getInstance().toJson(accessTokenEnvelopes)
                    val utf8Bytes = serializedEnvelopes.toByteArray(Charset.forName("UTF-8"))
                    val convertedEnvelopes = String(utf8Bytes, Charset.forName("UTF-8"))
                    whichStorage.storage.putString(convertedEnvelopes, "access_token_envelopes")
                } catch (err: IOException) {
                    val convertedException = TrackableException("Error on saving accessTokenEnvelopes", err)
                    CrashTracker.notifyException(convertedException)
                }
            }

            traceSpan.finish()
        }
    }

    suspend fun getSession(parentSpan: Span, completion: SessionContract) {
        val traceOut = de.greenrobot.event.g("AuthenticationGetAsyncSession", parentSpan).e()

        // The span covers only the lookup and is finished before the switch to the main thread.
        val session = getAsyncSession()
        traceOut.finish()

        // Both the assignment and maybeEnroll run on the main dispatcher, so the completion's
        // state is changed on the main thread.
        withContext(Dispatchers.Main) {
            // The completion's receiver keeps the session and is then notified with it
            val receiver = completion as AuthenticationManager
            receiver.session = session
            receiver.maybeEnroll(session)
        }
    }

    suspend fun removeSession() {
        sessionRepository.remove()
    }

    suspend fun saveSession(session: Session, parentSpan: Span) {
        // The flag result is used twice: true tracks "localStorage" and saves into primaryStorage,
        // false tracks "localStorageLegacy" and saves into secondaryStorage.
        val enabled = asyncStorage.isFeatureEnabled("auth_session_local_storage_save", session)

        val useLocalStorage = if (enabled) "localStorage" else "localStorageLegacy"
        // The event is sent only when the tracker has a queue; the save below runs either way.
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
