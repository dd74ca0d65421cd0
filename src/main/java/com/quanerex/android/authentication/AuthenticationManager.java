/*
 * Keeps the signed-in session for the process in one shared instance. init must run first: it
 * builds the session storage and the sign-on, enrollment, network and credential helpers, then
 * loads a persisted session. saveSession validates and persists a session, removeSession and
 * logout clear it, and getSession returns the in-memory copy while queuing a refresh once the
 * stored update time is a day old. Background work runs serially on a single-thread executor,
 * storage writes are launched as IO coroutines, and the fields session, pendingSessionUpdate and
 * sessionRefreshing carry state between these calls.
 */
package com.quanerex.android.authentication;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog;
import com.quanerex.android.authentication.localstorage.repository.AuthStore;
import com.quanerex.android.authentication.localstorage.repository.LocalStorageAuthStore;
import com.quanerex.android.authentication.localstorage.repository.SharedPreferencesAuthStore;
import com.quanerex.android.authentication.localstorage.repository.TypeStore;
import com.quanerex.android.authentication.logout.domain.model.LogoutMode;
import com.quanerex.android.authentication.logout.domain.usecase.LogoutManualRemoteUseCase;
import com.quanerex.android.authentication.networking.AuthNetworkClient;
import com.quanerex.android.authentication.session.domain.interfaces.SessionContract;
import com.quanerex.android.authentication_enrollment.data.model.builder.EnrollmentSessionBuilder;
import com.quanerex.android.authentication_enrollment.infrastructure.instance.EnrollmentManager;
import com.quanerex.android.authentication_enrollment.usecase.SecretKeyUseCase;
import com.quanerex.android.authscopedsession.scopedsession.domain.ScopedSessionInstance;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure;
import com.quanerex.android.mobile_cryptography.core.domain.results.Success;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.CameraOptionsHelper;

public final class AuthenticationManager implements SessionContract {
    /**
     * Set only by init; checkInitialized throws until it is true.
     */
    public static boolean initialized;
    public static AuthenticationManager instance;
    public com.facebook.appevents.internal.j eventLogger;
    /**
     * One worker thread, so refresh, enrollment and SmartLock tasks run one at a time in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CredentialManager applicationWrapper;
    public AccessTokenEnvelopeMapper envelopeMapper;
    public EnrollmentManager enrollmentManager;
    public AuthResultHandler mainHandler;
    public AuthenticationRequestManager networkClient;
    public SingleSecretKeyManager secretKeyManager;
    public SingleSignOnManager singleSignOnManager;
    public SessionRepository sessionStore;
    public SessionStorageManager sessionStorage;
    /**
     * True once an enrollment has been started or a session enrolled. maybeEnroll skips while it
     * is set, and removeSession clears it.
     */
    public boolean pendingSessionUpdate = false;
    /**
     * Set when getSession queues a refresh so that later calls do not queue another; this class
     * resets it only in init.
     */
    public boolean sessionRefreshing = false;
    /**
     * In-memory session read by getSession and isLoggedIn; storage is consulted only by
     * loadSession.
     */
    public Session session;
    public LogoutManualRemoteUseCase logoutUseCase;

    /**
     * Lazily creates the shared instance under the class lock; the instance is unusable until init
     * runs.
     */
    public static synchronized AuthenticationManager getInstance() {
        if (instance == null) {
            instance = new AuthenticationManager();
        }
        return instance;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Authentication library was not initialized. Remember to call init method before using it.");
        }
    }

    /**
     * pendingSessionUpdate is raised before saving so maybeEnroll cannot queue a second enrollment
     * for this session. saveSession also throws on missing fields before any enrollment work
     * starts.
     */
    public final void enrollSession(final Session session) {
        pendingSessionUpdate = true;
        saveSession(session);
        enrollmentManager.enrollmentCleanup.i();
        final List list = envelopeMapper.accessTokens(session.accessTokenEnvelopes);
        final EnrollmentSessionBuilder enrollmentSessionBuilder = new EnrollmentSessionBuilder();
        final String accessToken = session.accessToken;
        LandingUtils.checkNotNullParameter(accessToken, "accessToken");
        enrollmentSessionBuilder.accessToken = accessToken;
        LandingUtils.checkNotNullParameter(list, "list");
        enrollmentSessionBuilder.accessTokenEnvelopes = list;
        final String userId = session.userId;
        LandingUtils.checkNotNullParameter(userId, "userId");
        enrollmentSessionBuilder.userId = userId;
        // Enrollment starts only when the builder accepts the token, envelopes and user id; the
        // two LoginCallback instances differ only by their 0 and 1 codes.
        if (enrollmentSessionBuilder.isValid()) {
            enrollmentManager.enrollment(enrollmentSessionBuilder, new LoginCallback(this, 0), new LoginCallback(this, 1));
        }
    }

    /**
     * Returns null unless isLoggedIn holds. Otherwise it returns the current session at once, even
     * when it also queues a refresh.
     */
    public final Session getSession() {
        checkInitialized();
        Calendar calendar = null;
        if (isLoggedIn()) {
            final Session session = this.session;
            if (session != null) {
                final String accessToken = session.getAccessToken();
                if (!TextUtils.isEmpty(accessToken) && !sessionRefreshing) {
                    final SessionRepository sessionStore = this.sessionStore;
                    Objects.requireNonNull(sessionStore);
                    final Calendar instance = Calendar.getInstance();
                    try {
                        // update_calendar holds epoch milliseconds; a value that does not parse as
                        // a long leaves calendar null, so no refresh is queued.
                        instance.setTimeInMillis(Long.valueOf(Long.parseLong(sessionStore.storage.getString("update_calendar"))));
                        calendar = instance;
                    } catch (NumberFormatException ex) {}
                    boolean expired;
                    if (calendar == null) {
                        expired = false;
                    } else {
                        // Field 5 is Calendar.DATE, so this adds one day: a session saved at 09:00
                        // becomes stale after 09:00 the next day.
                        calendar.add(5, 1);
                        expired = Calendar.getInstance().after(calendar);
                    }
                    if (expired) {
                        // Raised before submitting so repeated getSession calls queue only one
                        // AuthTask with code 2.
                        sessionRefreshing = true;
                        executor.submit(new AuthTask(this, accessToken, 2));
                    }
                }
                return session;
            }
        }
        return null;
    }

    /**
     * typeStore is fixed, so the store is always a SharedPreferencesAuthStore over the
     * application. The repository and storage manager built on it must exist before loadSession,
     * saveSession or removeSession run.
     */
    public final void initStorage(final Application application) {
        final Application applicationContextProvider = application;
        final TypeStore typeStore = TypeStore.SHARED_PREFERENCES;
        LandingUtils.checkNotNullParameter(typeStore, "typeStore");
        AuthStore value;
        switch (typeStore) {
            case LOCAL_STORAGE:
                value = new LocalStorageAuthStore(new AuthPropertyCatalog(0));
                break;
            case LOCAL_STORAGE_SECURE:
                value = new LocalStorageAuthStore(new AuthPropertyCatalog(1));
                break;
            case SHARED_PREFERENCES:
                value = new SharedPreferencesAuthStore(applicationContextProvider);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        sessionStore = new SessionRepository(value);
        sessionStorage = new SessionStorageManager(sessionStore);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads only the in-memory session; a session that exists but fails isValid counts as logged
     * out.
     */
    public final boolean isLoggedIn() {
        checkInitialized();
        final Session session = this.session;
        return session != null && session.isValid();
    }

    public final void loadSession() {
        checkInitialized();
        final SessionContract callbackDispatcher = this;
        final Span span = new de.greenrobot.event.g("AuthenticationLoadSession").e();
        final String manufacturer = Build.MANUFACTURER;
        final String release = Build.VERSION.RELEASE;
        boolean isMotorola;
        if (manufacturer != null) {
            // Lowercasing with Locale.ROOT plus a prefix match means "Motorola" and "motorola
            // mobility" both match; the release must equal the string "12" exactly.
            final String lowerManufacturer = manufacturer.toLowerCase(Locale.ROOT);
            LandingUtils.checkNotNullExpressionValue(lowerManufacturer, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            isMotorola = StringsKt.startsWith(lowerManufacturer, "motorola", false);
        } else {
            isMotorola = false;
        }
        // Motorola devices on Android 12 load the session asynchronously
        if (isMotorola && LandingUtils.equalsNullSafe(release, "12")) {
            final SessionStorageManager sessionStorage = this.sessionStorage;
            Objects.requireNonNull(sessionStorage);
            LandingUtils.checkNotNullParameter(span, "parentSpan");
            Objects.requireNonNull(sessionStorage.scopeProvider);
            // On this path this.session and maybeEnroll are not touched here;
            // sessionStorage.getSession receives this object as its SessionContract argument.
            LandingUtils.launch(com.facebook.appevents.codeless.l.a(Dispatchers.getIO()), null, null, (scope, continuation) -> sessionStorage.getSession(span, callbackDispatcher, (kotlin.coroutines.Continuation) continuation), 3);
        }
        else {
            final SessionStorageManager sessionStorage = this.sessionStorage;
            Objects.requireNonNull(sessionStorage);
            LandingUtils.checkNotNullParameter(span, "parentSpan");
            final Span s = new de.greenrobot.event.g("AuthenticationGetSyncSession", span).e();
            // Synchronous fallback: the first valid session from primary, then secondary storage
            // wins. If both fail, sessionProvider's result is used without an isValid check.
            // Example: an invalid primary and a valid secondary give the secondary session.
            Session loadedSession = sessionStorage.primaryStorage.getSession();
            if (!loadedSession.isValid()) {
                loadedSession = null;
            }
            if (loadedSession == null) {
                Session secondarySession = null;
                final Session session = sessionStorage.secondaryStorage.getSession();
                if (session.isValid()) {
                    secondarySession = session;
                }
                if (secondarySession == null) {
                    loadedSession = sessionStorage.sessionProvider.getSession();
                }
                else {
                    loadedSession = secondarySession;
                }
            }
            s.finish();
            // Assigned before maybeEnroll, which may queue enrollment for a valid session.
            this.session = loadedSession;
            this.maybeEnroll(loadedSession);
        }
        span.finish();
    }

    /**
     * Does nothing without an access token, not even local clearing. The remote logout runs first
     * because removeSession replaces this.session and its token. Then the sign-on manager
     * dispatches LOGOUT with no session, and a SmartLockTask is queued.
     */
    public final void logout(final LogoutMode value, final String s) {
        this.checkInitialized();
        final Session session = this.session;
        String accessToken;
        if (session != null) {
            accessToken = session.getAccessToken();
        }
        else {
            accessToken = null;
        }
        if (accessToken != null) {
            // Created on the first logout and reused afterwards.
            if (this.logoutUseCase == null) {
                this.logoutUseCase = new LogoutManualRemoteUseCase();
            }
            this.logoutUseCase.invoke(accessToken, value, s);
            this.removeSession();
            this.singleSignOnManager.dispatchSingleSignOnAction(SingleSignOnAction.LOGOUT, null, null);
            this.executor.submit(new SmartLockTask(this, 0));
        }
    }

    /**
     * The session must be non-null, since isValid is called on it. Enrollment is queued only when
     * the session is valid, no update is pending and the enrollment check returns null or true; a
     * null stored answer counts as yes.
     */
    public final void maybeEnroll(final Session session) {
        Boolean b = session.isValid();
        boolean shouldEnroll;
        if (!pendingSessionUpdate) {
            checkInitialized();
            final Boolean stored = enrollmentManager.enrollmentCheck.r();
            shouldEnroll = stored == null || stored.booleanValue();
        } else {
            shouldEnroll = false;
        }
        final Boolean b2 = shouldEnroll;
        if (b && b2.booleanValue()) {
            final List list = envelopeMapper.accessTokens(session.accessTokenEnvelopes);
            final EnrollmentSessionBuilder enrollmentSessionBuilder = new EnrollmentSessionBuilder();
            final String accessToken = session.accessToken;
            LandingUtils.checkNotNullParameter(accessToken, "accessToken");
            enrollmentSessionBuilder.accessToken = accessToken;
            LandingUtils.checkNotNullParameter(list, "list");
            enrollmentSessionBuilder.accessTokenEnvelopes = list;
            final String userId = session.userId;
            LandingUtils.checkNotNullParameter(userId, "userId");
            enrollmentSessionBuilder.userId = userId;
            if (enrollmentSessionBuilder.isValid()) {
                // Raised before submitting, so a later loadSession or maybeEnroll does not queue a
                // duplicate AuthTask with code 0.
                pendingSessionUpdate = true;
                executor.submit(new AuthTask(this, enrollmentSessionBuilder, 0));
            }
        }
    }

    /**
     * Reads this.session directly, so a session must already be loaded. Nothing is dispatched when
     * the envelopes are null or empty, or for ENROLLMENT without a payload. Otherwise the current
     * session and the payload go to the sign-on manager.
     */
    public final void notifySingleSignOn(final SingleSignOnAction singleSignOnAction, final byte[] array) {
        if (session.getAccessTokenEnvelopes() != null) {
            if (session.getAccessTokenEnvelopes().isEmpty()) {
                return;
            }
            if (singleSignOnAction == SingleSignOnAction.ENROLLMENT && array == null) {
                return;
            }
            singleSignOnManager.dispatchSingleSignOnAction(singleSignOnAction, this.session, array);
        }
    }

    /**
     * Clears the session before posting SingleLogoutEvent on the default EventBus, so subscribers
     * observe the logged-out state. Unlike logout, it makes no remote call and dispatches no
     * sign-on action.
     */
    public final void postSingleLogoutEvent() {
        Logger2.debug(this);
        removeSession();
        de.greenrobot.event.EventBus.getDefault().post(new SingleLogoutEvent());
    }

    public final void removeSession() {
        final Session session = this.session;
        // Logout events are published only when a valid session is being cleared, so repeated
        // calls stay silent.
        if (session != null && session.isValid()) {
            Objects.requireNonNull(eventLogger);
            Dispatcher2.publish("auth_logout", new Bundle());
            DispatcherRegistry.helper.publish("auth_event_topic", BundleKt.bundleOf(new Pair<>("login_post_logout_action", "post logout event in execution")));
        }
        final Span span = new de.greenrobot.event.g("AuthenticationRemoveSession").e();
        final SessionStorageManager sessionStorage = this.sessionStorage;
        Objects.requireNonNull(sessionStorage);
        LandingUtils.checkNotNullParameter(span, "parentSpan");
        final Span s = new de.greenrobot.event.g("Authentication - Remove Async Session", span).e();
        final SessionRepository sessionProvider = sessionStorage.sessionProvider;
        // Each key is nulled synchronously, so the sessionProvider read below already sees empty
        // keys without waiting for the coroutine launched next.
        sessionProvider.storage.putString(null, "access_token");
        sessionProvider.storage.putString(null, "device_id");
        sessionProvider.storage.putString(null, "user_id");
        sessionProvider.storage.putString(null, "site_id");
        sessionProvider.storage.putString(null, "nickname");
        sessionProvider.storage.putString(null, "firstname");
        sessionProvider.storage.putString(null, "lastname");
        sessionProvider.storage.putString(null, "email");
        sessionProvider.storage.putString(null, "operator_id");
        sessionProvider.storage.putString(null, "root_user_id");
        sessionProvider.storage.setScopes(null);
        sessionProvider.storage.putString(null, "access_token_envelopes");
        Objects.requireNonNull(sessionStorage.scopeProvider);
        LandingUtils.launch(com.facebook.appevents.codeless.l.a(Dispatchers.getIO()), null, null, (scope, continuation) -> sessionStorage.removeSession((kotlin.coroutines.Continuation) continuation), 3);
        s.finish();
        // The in-memory session becomes whatever sessionProvider builds from the cleared keys,
        // rather than being set to null directly, so callers rely on isValid.
        this.session = sessionStorage.sessionProvider.getSession();
        // Cleared so the next login can enroll again; the update time is reset to now, restarting
        // the one-day refresh window.
        pendingSessionUpdate = false;
        sessionStore.saveUpdateTime(Calendar.getInstance());
        span.finish();
    }

    /**
     * Always throws IllegalArgumentException naming the field, e.g. "'userId' argument cannot be
     * null or empty". It never returns, so the throw that callers place after it is never reached.
     */
    public final void requireNonEmpty(final String s) {
        throw new IllegalArgumentException(CameraOptionsHelper.concat("'", s, "' argument cannot be null or empty"));
    }

    /**
     * Stores the key only when keyUseCase.repository.r() returns null. A false result or an
     * exception from storeSecretKey becomes a Failure that is dropped without being reported; only
     * a Success leads to repository.A(true).
     */
    public final void saveSecretKey(final byte[] array) {
        Logger2.debug(this);
        final EnrollmentManager enrollmentManager = this.enrollmentManager;
        Objects.requireNonNull(enrollmentManager);
        final SecretKeyUseCase keyUseCase = enrollmentManager.keyUseCase;
        Objects.requireNonNull(keyUseCase);
        if (keyUseCase.repository.r() == null) {
            final SecretKeyService secretKeyService = keyUseCase.secretKeyService;
            Objects.requireNonNull(secretKeyService);
            final String defaultMessage = "Internal error: unable to save SecretKey";
            com.datadog.android.log.internal.logger.b result;
            try {
                final boolean b = secretKeyService.storeSecretKey(array);
                result = b ? new Success(Boolean.valueOf(b))
                        : new Failure(new CryptoError("Internal error: unable to save SecretKey"));
            }
            catch (Exception ex) {
                final String message = ex.getMessage();
                // Keeps the exception message when present, otherwise the default message.
                result = new Failure(new CryptoError(message != null ? message : defaultMessage));
            }
            if (result instanceof Success) {
                keyUseCase.repository.A(true);
            }
        }
    }

    /**
     * Checks run in order, so the first missing field is the one named: userId, nickname, siteId,
     * then accessToken. The passed object is modified in place: a null firstName, lastName or
     * email becomes an empty string, and an empty deviceProfileId becomes a placeholder.
     */
    public final void saveSession(final Session newSession) {
        this.checkInitialized();
        if (newSession == null) {
            throw new IllegalArgumentException("'newSession' argument cannot  be null");
        }
        if (TextUtils.isEmpty(newSession.getUserId())) {
            this.requireNonEmpty("userId");
            throw null;
        }
        if (TextUtils.isEmpty(newSession.getNickname())) {
            this.requireNonEmpty("nickname");
            throw null;
        }
        if (TextUtils.isEmpty(newSession.getSiteId())) {
            this.requireNonEmpty("siteId");
            throw null;
        }
        if (TextUtils.isEmpty(newSession.getAccessToken())) {
            this.requireNonEmpty("accessToken");
            throw null;
        }
        if (newSession.getFirstName() == null) {
            newSession.firstName = "";
        }
        if (newSession.getLastName() == null) {
            newSession.lastName = "";
        }
        if (newSession.getEmail() == null) {
            newSession.email = "";
        }
        if (TextUtils.isEmpty(newSession.getDeviceProfileId())) {
            newSession.deviceProfileId = "invalid_device_profile_id";
        }
        final Span span = new de.greenrobot.event.g("AuthenticationSaveSession").e();
        final SessionStorageManager sessionStorage = this.sessionStorage;
        Objects.requireNonNull(sessionStorage);
        LandingUtils.checkNotNullParameter(span, "parentSpan");
        Objects.requireNonNull(sessionStorage.scopeProvider);
        // Storage is written in a coroutine, but the update time and this.session change
        // immediately. getSession therefore sees the new session before the write finishes, and
        // its one-day refresh window restarts now.
        LandingUtils.launch(com.facebook.appevents.codeless.l.a(Dispatchers.getIO()), null, null, (scope, continuation) -> sessionStorage.saveSession(newSession, span, (kotlin.coroutines.Continuation) continuation), 3);
        sessionStore.saveUpdateTime(Calendar.getInstance());
        session = newSession;
        span.finish();
    }

    /**
     * Synchronized and idempotent: once initialized, later calls return at once and ignore a
     * different clientId. Validation throws before any state changes.
     */
    public final synchronized void init(final Application application, final String s) {
        Logger2.debug(this);
        if (initialized) {
            return;
        }
        if (application == null) {
            throw new IllegalArgumentException("'application' argument cannot be null");
        }
        final Context applicationContext = application.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("'applicationContext' cannot be null");
        }
        if (TextUtils.isEmpty(s)) {
            this.requireNonEmpty("clientId");
            throw null;
        }
        LandingUtils.checkNotNullParameter(s, "clientId");
        // Storage must exist before loadSession runs at the end of this method.
        initStorage(application);
        singleSignOnManager = new SingleSignOnManager(applicationContext);
        secretKeyManager = new SingleSecretKeyManager(applicationContext);
        enrollmentManager = new EnrollmentManager(applicationContext);
        envelopeMapper = new AccessTokenEnvelopeMapper();
        eventLogger = new com.facebook.appevents.internal.j();
        final ScopedSessionInstance scopedSessionInstance = ScopedSessionInstance.INSTANCE;
        mainHandler = new AuthResultHandler(this, Looper.getMainLooper());
        final AuthNetworkClient authNetworkClient = new AuthNetworkClient();
        networkClient = new AuthenticationRequestManager(s, applicationContext, authNetworkClient);
        // Also published in the static AuthenticationRequestManager.instance field.
        AuthenticationRequestManager.instance = networkClient;
        applicationWrapper = new CredentialManager(application);
        // Set before loadSession because loadSession calls checkInitialized; sessionRefreshing is
        // reset so getSession may queue a refresh again.
        initialized = true;
        sessionRefreshing = false;
        this.loadSession();
        AuthenticationRequestManager.isRunning();
        Logger2.debug(this);
    }
}
