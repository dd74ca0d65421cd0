/*
 * Runs the login flow as one shared manager. It keeps a stack of the open login screens and builds
 * the transactions sent through the login client. It also turns each challenge response from the
 * server into the next screen, a stored session, a grant code handed to onLoginResult, or an error
 * screen. Screens join with registerActivity and leave through onActivityDestroyed; that call
 * either closes out the flow or shows the remaining screens again. The cancelled flag tells
 * onActivityDestroyed whether an empty stack is a deliberate end or an abandoned login. Inputs
 * such as userHint and pendingSteps wait on the instance until a transaction is built, and
 * EventBus error events end, restart or detach the flow.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.gson.JsonObject;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.AccessTokenEnvelope;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.SmartLockTask;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.authentication.Session;
import com.quanerex.android.authscopedsession.scopedsession.data.model.ScopedSession;
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionDependencies;
import com.quanerex.android.authscopedsession.scopedsession.domain.ScopedSessionInstance;
import com.quanerex.android.authscopedsession.scopedsession.domain.exception.EmptyScopeException;
import com.quanerex.android.authscopedsession.scopedsession.domain.exception.InvalidRequiredDataException;
import com.quanerex.android.authscopedsession.scopedsession.domain.exception.InvalidTTLException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.core.login.LoginListeners;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.LoginTransactionClient;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.api.data.UserResource;
import com.quanerex.android.login.error.LoginErrorEvent;
import com.quanerex.android.login.event.LoginLoadingEvent;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.login.listeners.LoginListener;
import com.quanerex.android.login.sessions.domain.entity.SessionType;
import com.quanerex.android.login.sessions.domain.model.GrantSession;
import com.quanerex.android.login.sessions.domain.model.GrantSessionResource;
import com.quanerex.android.login.sessions.domain.model.GrantSessionValue;
import com.quanerex.android.login.shared.domain.model.LoginEventConfig;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.melidata.behaviour.TrackerFactory;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;
import com.quanerex.android.security.attestation.SafetynetService;

import de.greenrobot.event.EventBus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Controls the internal login flow.
 */
public final class LoginFlowManager {

    /**
     * Created lazily by the synchronized getInstance; every static caller in this class reaches
     * the flow through it.
     */
    public static LoginFlowManager instance;
    /**
     * Sends each built transaction through updateTransaction; its pendingRequest, when present, is
     * cancelled as soon as a login result arrives.
     */
    public final LoginTransactionClient loginClient;
    /**
     * Used only in the fallback branch of handleChallengeResponse, where it turns the planning
     * information for any unrecognized response type into the Intent of the next screen.
     */
    public final ChallengeRouter intentBuilder;
    /**
     * Shared with every other user of SMSBroadcastReceiverHandler.instance;
     * registerSmsReceiverIfNeeded registers it only for transactions that carry a user hint or
     * credential responses.
     */
    public final SMSBroadcastReceiverHandler smsReceiverHandler;
    /**
     * Supplies the app signature hash written onto each navigation built by
     * createTransactionResource; restarts that reuse a given navigation do not recompute it.
     */
    public final AppSignatureHasher appHashProvider;
    /**
     * Its b method is called with true in onLoginResult and with false when the flow ends without
     * a result; each returned config goes to a runnable posted on the main looper.
     */
    public final com.facebook.share.internal.c0 eventConfigProvider;
    /**
     * Serves only the grant_session path: the flagged branch uses its scopedSession,
     * buildSessionInformation and tracker, and the older branch uses its sessionHelper.
     */
    public final SessionInformationBuilder grantSessionResolver;

    /**
     * Adopted from each registered screen whose getApplication is non-null; transactions, request
     * contexts, the SMS receiver and every startActivity here depend on it, so at least one screen
     * must register before a restart.
     */
    public Application application;
    /**
     * Input for the next navigation built by NavigationFactory; createTransactionResource clears
     * it after use, while the RESOURCE_NOT_FOUND restart in handleLoginError reads it without
     * clearing.
     */
    public String userHint;
    public String loginType;
    /**
     * Raw list where any non-empty value counts as pending work: an emptied stack then drops the
     * steps instead of ending the flow, and restartLoginFlow finishes the open screens first.
     */
    public List pendingSteps;
    public Credential credential;
    /**
     * Cleared at the start of every handleChallengeResponse, so a value set here only reaches
     * navigations built before the next response is handled.
     */
    public String pendingOtp;
    /**
     * Passed to NavigationFactory together with pendingPassword; neither is cleared anywhere in
     * this class, so both carry into every later navigation built from the pending fields.
     */
    public String pendingEmail;
    public String pendingPassword;
    /**
     * Open login screens, oldest first and newest last; getCurrentActivity reads the last entry.
     * Restarts finish the screens and swap in a new list rather than clearing this one.
     */
    public ArrayList<ContentLoader> activityStack;
    /**
     * Passed with registrationUri into the planning information for each response, and reused as a
     * query value and an extra when the restart event reopens login.
     */
    public boolean registrationShown;
    public Uri registrationUri;
    /**
     * Raised by the restart event and lowered at the start of restartLoginFlow; nothing in this
     * class reads it.
     */
    public boolean restartRequested;
    /**
     * Set to start the flow without asking Smart Lock for stored credentials first.
     */
    public boolean skipSmartLock;
    /**
     * Set by onLoginResult and by the catastrophic error handler, and cleared by
     * onActivityDestroyed once the stack is empty.
     */
    public boolean cancelled;

    /**
     * Responsible for managing the login flow.
     */
    public LoginFlowManager() {
        loginClient = new LoginTransactionClient();
        intentBuilder = new ChallengeRouter();
        activityStack = new ArrayList<>();
        SMSBroadcastReceiverHandler receiverHandler;
        // Looking up and creating the handler under a lock on its class means two managers built
        // at once still end up sharing a single receiver handler.
        synchronized (SMSBroadcastReceiverHandler.class) {
            receiverHandler = SMSBroadcastReceiverHandler.instance;
            if (receiverHandler == null) {
                receiverHandler = new SMSBroadcastReceiverHandler();
                SMSBroadcastReceiverHandler.instance = receiverHandler;
            }
        }
        smsReceiverHandler = receiverHandler;
        appHashProvider = new AppSignatureHasher();
        eventConfigProvider = new com.facebook.share.internal.c0();
        grantSessionResolver = new SessionInformationBuilder();
    }

    /**
     * returns the instance for the {@link LoginFlowManager}.
     *
     * @return the instance
     */
    public static synchronized LoginFlowManager getInstance() {
        // The method is synchronized, so concurrent first calls cannot both see null and create
        // two managers.
        if (instance == null) {
            instance = new LoginFlowManager();
        }
        return instance;
    }

    /**
     * Registers the SMS receiver when the navigation has a non-empty user hint or the credentials
     * hold at least one response. For example, an empty hint with null credentials registers
     * nothing, while an empty hint with one credential response registers. The navigation must be
     * non-null and application already set.
     */
    public final void registerSmsReceiverIfNeeded(final LoginTransactionResource loginTransactionResource) {
        final String userHintLoader = loginTransactionResource.navigation.userHint;
        final LoginTransactionResource.Credentials credentials = loginTransactionResource.credentials;
        final List<ChallengeResponseResource.Response> responses =
            credentials != null ? credentials.responses : null;

        if (!TextUtils.isEmpty(userHintLoader) || (responses != null && !responses.isEmpty())) {
            smsReceiverHandler.registerBroadcast(application);
        }
    }

    /**
     * Sets an login event to be processed on login result.
     */
    public final void onLoginResult(final GrantCodeResult screenLockBlockerHandler) {
        // A null pendingRequest means no request is outstanding, and cancelling comes before
        // anything else so the rest of the teardown runs with no request left open.
        final PendingRequest pendingRequest = loginClient.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Set before the screens are finished so that onActivityDestroyed, seeing it, skips the
        // no-result event and SmartLockTask, and then resets it once the stack empties.
        cancelled = true; //Flag activity destroy
        final LoginEventConfig config = eventConfigProvider.b(true);
        // Carries the grant code result to the main thread; postLoginEvent posts the same kind of
        // runnable with a null result instead.
        new Handler(Looper.getMainLooper())
            .post(new android.support.v4.media.f(this, config, screenLockBlockerHandler, 14));
        // Without a grant code the login ended in a stored session: a sign-in, which the app's
        // login listeners hear of.
        if (screenLockBlockerHandler == null) {
            // Iterating over a copy keeps a listener that registers or unregisters during
            // onLoginSuccess from disturbing the loop.
            for (final Object listener : new ArrayList<>(LoginListeners.listeners)) {
                ((LoginListener) listener).onLoginSuccess();
            }
        }
        // EventBus is detached before the screens close, so error events posted from then on no
        // longer reach this manager's onEvent methods.
        unregisterEventBus();
        finishActivities();
    }

    /**
     * Builds a new transaction from the pending inputs, the app hash and a fresh request context.
     * It then consumes userHint and pendingSteps so a later call cannot reuse them; loginType,
     * pendingOtp, pendingEmail and pendingPassword stay in place.
     */
    public final LoginTransactionResource createTransactionResource() {
        final LoginTransactionResource.Navigation navigation =
            NavigationFactory.createNavigation(application, userHint, loginType, pendingSteps, pendingOtp, pendingEmail,
                pendingPassword);
        navigation.appHash = appHashProvider.getAppSignatureHash(application);

        //Clear temp data passed to navigation
        userHint = null;
        pendingSteps = null;

        final LoginTransactionResource transaction = new LoginTransactionResource();
        transaction.navigation = navigation;
        // Passing null starts the request context with no earlier context, unlike
        // attachResponseContexts, which hands each response's own context back in.
        transaction.context = RequestContextFactory.createRequestContext(application, null);

        return transaction;
    }

    /**
     * Every screen already on the stack gets onAttemptStart before the new one is pushed, so the
     * new screen is not notified itself. Attestation is prepared with the new screen's context,
     * and its application replaces the stored one only when non-null.
     */
    public final void registerActivity(final ContentLoader loadingActivityLoader) {
        for (final ContentLoader activity : activityStack) {
            activity.onAttemptStart();
        }
        activityStack.add(loadingActivityLoader);

        SafetynetService.getInstance().prepareAttestation(loadingActivityLoader.getApplicationContext());

        final Application applicationLoader = loadingActivityLoader.getApplication();
        if (applicationLoader != null) {
            this.application = applicationLoader;
        }
    }

    /**
     * Handles a screen going away. When the last screen closes with cancelled unset and no pending
     * steps, the login ends without a result: an event from b(false) is posted and a SmartLockTask
     * is submitted. With pending steps, the steps are dropped silently instead. Otherwise every
     * remaining screen shows its content again.
     */
    public final void onActivityDestroyed(final ContentLoader loadingActivityLoader) {
        removeActivity(loadingActivityLoader);
        if (activityStack.isEmpty() && !cancelled) {
            if (hasPendingSteps()) {
                pendingSteps = null;
            } else {
                postLoginEvent(eventConfigProvider.b(false));
                final AuthenticationManager authenticationManager = AuthenticationManager.getInstance();
                authenticationManager.executor.submit(new SmartLockTask(authenticationManager, 0));
            }
        } else {
            for (final ContentLoader activity : activityStack) {
                activity.showContent();
            }
        }

        // The flag is reset only when the last screen is gone, so all screens finished together by
        // finishActivities still see it when each reports its destruction.
        if (activityStack.isEmpty() && cancelled) {
            cancelled = false; //Reset flag
        }
    }

    /**
     * Posting to the main looper lets callers on any thread have the event delivered on the UI
     * thread; the grant code result passed along is always null here.
     */
    public final void postLoginEvent(final LoginEventConfig config) {
        new Handler(Looper.getMainLooper()).post(new android.support.v4.media.f(this, config, null, 14));
    }

    /**
     * The check makes repeated calls harmless, since both onLoginResult and the dismiss event can
     * reach this method for the same flow.
     */
    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void removeActivity(final ContentLoader loadingActivityLoader) {
        activityStack.remove(loadingActivityLoader);
    }

    /**
     * Calls finish on every open screen but leaves them in the list; they leave it later through
     * onActivityDestroyed, or a caller swaps in a new list. When a user is logged in, the newest
     * screen gets the slide transition.
     */
    public final void finishActivities() {
        if (activityStack != null && !activityStack.isEmpty()) {
            for (final ContentLoader activity : activityStack) {
                activity.finish();
            }

            if (SessionManager2.isLoggedIn()) {
                activityStack.get(activityStack.size() - 1)
                    .overridePendingTransition(R.anim.login_activity_slide_in_right, R.anim.login_activity_slide_out_left);
            }
        }
    }

    /**
     * Drops the user hint and OTP from the navigation before restarting with it; this is used when
     * the server reports an email or nickname error.
     */
    public final void navigateFresh(final LoginTransactionResource.Navigation navigation) {
        navigation.userHint = null;
        navigation.otp = null;
        restartWithNavigation(navigation);
    }

    /**
     * Clears declined, finishes the open screens and replaces the stack, then sends the navigation
     * as given with a new request context. Unlike restartLoginFlow, it neither consumes the
     * pending inputs nor registers the SMS receiver.
     */
    public final void restartWithNavigation(final LoginTransactionResource.Navigation navigation) {
        navigation.declined = null;
        finishActivities();
        activityStack = new ArrayList<>();
        final LoginTransactionResource transaction = new LoginTransactionResource();
        transaction.navigation = navigation;
        transaction.context = RequestContextFactory.createRequestContext(application, null);
        loginClient.updateTransaction(application, transaction);
    }

    /**
     * Ends the login flow after a catastrophic error, finishing its activities.
     */
    public void onEvent(final LoginErrorEvent.LoginCatastrophicEvent event) {
        // The flag is set only when screens are open, because with an empty stack no destruction
        // callback would arrive to reset it.
        if (!activityStack.isEmpty()) {
            cancelled = true;
        }
        finishActivities();
        // The no-result event and SmartLockTask run here directly, since the cancelled flag keeps
        // onActivityDestroyed from running them as the screens close.
        postLoginEvent(eventConfigProvider.b(false));
        final AuthenticationManager authenticationManager = AuthenticationManager.getInstance();
        authenticationManager.executor.submit(new SmartLockTask(authenticationManager, 0));
    }

    /**
     * Starts the login process again through the login deep link.
     */
    public void onEvent(final LoginErrorEvent.LoginRestartEvent event) {
        restartRequested = true;
        // The deep link carries registrationShown as a query value and the registration URI as an
        // extra. NEW_TASK is needed because the start comes from the application, not an activity.
        final Uri androidSignUpDeepLink = Uri.parse("meli://login?registrationShown=" + registrationShown);
        final Intent signUpIntent = new SafeIntent(application, androidSignUpDeepLink);
        signUpIntent.putExtra("registration_uri", registrationUri);
        signUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(signUpIntent);
    }

    /**
     * Called when the error dialog was dismissed.
     * Ends flow without modify current activity;
     */
    public void onEvent(final LoginErrorEvent.LoginErrorDismissedEvent event) {
        // Only detaches from EventBus; the open screens, the stack and the cancelled flag stay as
        // they are.
        unregisterEventBus();
    }

    /**
     * A null list and an empty list both count as having no pending steps.
     */
    public final boolean hasPendingSteps() {
        return pendingSteps != null && !pendingSteps.isEmpty();
    }

    /**
     * With pending steps, the open screens are finished and the stack replaced before the new
     * transaction is built; without them, the current screens stay. The transaction consumes
     * userHint and pendingSteps, may register the SMS receiver, and is then sent.
     */
    public final void restartLoginFlow() {
        restartRequested = false;
        if (hasPendingSteps()) {
            finishActivities();
            activityStack = new ArrayList<>();
        }
        final LoginTransactionResource transaction = createTransactionResource();
        registerSmsReceiverIfNeeded(transaction);
        loginClient.updateTransaction(application, transaction);
    }

    /**
     * Returns the newest screen; on an empty stack get throws IndexOutOfBoundsException, so
     * callers check isEmpty first.
     */
    public final ContentLoader getCurrentActivity() {
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Has three outcomes. With no screen open, the error is posted on EventBus as a
     * LoginLoadingEvent. A RESOURCE_NOT_FOUND code, compared by type ignoring case, restarts from
     * the pending fields without fast track, hint or OTP. Any other error goes to the newest
     * screen, whose content is shown again before onLoginError.
     */
    public final void handleLoginError(final LoginRequestException exception) {
        if (activityStack.isEmpty()) {
            final LoginLoadingEvent loadingEvent = new LoginLoadingEvent(exception);
            EventBus.getDefault().post(loadingEvent);
        } else if (LoginExceptionCode.RESOURCE_NOT_FOUND.getType()
            .equalsIgnoreCase(exception.getExceptionCode().getType())) {
            // Unlike createTransactionResource, this build leaves userHint and pendingSteps set,
            // and the navigation carries no app hash.
            final LoginTransactionResource.Navigation navigation = NavigationFactory
                .createNavigation(application, userHint, loginType, pendingSteps, pendingOtp, pendingEmail,
                    pendingPassword);
            navigation.fastTrack = false;
            navigation.userHint = null;
            navigation.otp = null;
            restartWithNavigation(navigation);
        } else {
            final ContentLoader currentActivity = getCurrentActivity();
            currentActivity.showContent();
            currentActivity.onLoginError(exception);
        }
    }

    /**
     * Rebuilds each response's context in place from the application and its current context; an
     * empty list changes nothing.
     */
    public final void attachResponseContexts(final List<ChallengeResponseResource.Response> responses) {
        for (final ChallengeResponseResource.Response response : responses) {
            response.context = RequestContextFactory.createRequestContext(application, response.context);
        }
    }

    /**
     * Resolves the next login step for the given challenge response.
     */
    public final void handleChallengeResponse(final ChallengeResponseResource challengeResponse) {
        // The type is lowercased for the planning information, while the branches below compare it
        // ignoring case, so "GRANT_SESSION" and "grant_session" take the same path.
        final androidx.emoji2.text.LoginPlanningInformation loginPlanningInformation =
            new androidx.emoji2.text.LoginPlanningInformation(
            challengeResponse, application, challengeResponse.type.toLowerCase(), registrationShown,
                    registrationUri);
        pendingOtp = null;

        // There are four paths. grant_session stores sessions, grant_code hands a code to
        // onLoginResult, and the two credentials types may restart or open a web view. Every other
        // type opens the screen built by intentBuilder.
        if ("grant_session".equalsIgnoreCase(challengeResponse.type)) {
            // The flag, off by default, chooses between reading the challenge data as a list of
            // sessions (GrantSessionResource) and the single-session format read as
            // SessionResource below.
            if (FeatureFlags.isFlagEnabled("login_session_resolver_refactor", false)) {
                final ChallengeResponseResource challengeResponseResource =
                    (ChallengeResponseResource) loginPlanningInformation.b;
                // A null response here leads to the GRANT_SESSION_RESOLVER_WITHOUT_RESPONSE error
                // at the end of this branch.
                if (challengeResponseResource != null) {
                    final ChallengeResponseResource.Challenge grantSessionChallenge =
                        challengeResponseResource.getChallengeWithCode("grant_session");
                    GrantSessionResource grantSessionResource = null;
                    if (grantSessionChallenge != null) {
                        final JsonObject data = grantSessionChallenge.data;
                        // Missing, null or empty data leaves grantSessionResource null, and so
                        // does a parsed resource with no sessions; either case reaches the
                        // INCOMPLETE_SESSION error after the labeled block.
                        if (data != null && data.size() != 0) {
                            grantSessionResource = (GrantSessionResource) GsonParser.getInstance()
                                .fromJsonTree(data, GrantSessionResource.class);
                            if (grantSessionResource != null && grantSessionResource.getSessions().isEmpty()) {
                                grantSessionResource = null;
                            }
                        }
                    }
                    // Each handled outcome leaves this block with break resolveSessions, so
                    // reaching its end means an incomplete session. For example, a failed scoped
                    // save skips the whole inner if and lands on the INCOMPLETE_SESSION error.
                    resolveSessions:
                    {
                        if (grantSessionResource != null) {
                            // Scoped sessions are filtered out by type and saved before the
                            // standard session is looked at, so a failing scoped save stops the
                            // flow before any standard session is stored.
                            final List<GrantSession> scopedSessions = new ArrayList<>();
                            for (final GrantSession session : grantSessionResource.getSessions()) {
                                if (Objects.equals(session.getType(), SessionType.SCOPED_SESSION.getType())) {
                                    scopedSessions.add(session);
                                }
                            }

                            // Stores every scoped session value, stopping at the first failure
                            Throwable scopedError = null;
                            saveScopedSessions:
                            for (final GrantSession session : scopedSessions) {
                                for (final GrantSessionValue value : session.getValues()) {
                                    final String token = value.getToken();
                                    final Number ttl = value.getTtl();
                                    // A missing TTL becomes null here and later fails as
                                    // InvalidRequiredDataException, but only for values whose
                                    // scope name is non-empty.
                                    final Long ttlMillis = ttl != null ? ttl.longValue() : null;
                                    grantSessionResolver.scopedSession.getValue();
                                    final String scope = session.getName();
                                    final ScopedSessionDependencies dependencies =
                                        ScopedSessionInstance.INSTANCE.getSaveScopedSessionUseCase().getValue();
                                    Throwable saveError;
                                    try {
                                        // An empty scope name produces EmptyScopeException without
                                        // throwing, while a non-empty one needs a TTL above zero.
                                        // For example, a TTL of 0 or -5 throws
                                        // InvalidTTLException.
                                        final String validScope = scope.length() != 0 ? scope : null;
                                        if (validScope != null) {
                                            if (ttlMillis == null) {
                                                throw new InvalidRequiredDataException();
                                            }
                                            final long ttlValue = ttlMillis;
                                            if (ttlValue <= 0L) {
                                                throw new InvalidTTLException();
                                            }
                                            final Timestamp creationDate = new Timestamp(System.currentTimeMillis());
                                            // The TTL is added in milliseconds to the creation
                                            // time: a TTL of 3600000 at creation time T gives an
                                            // expiration of T + 3600000, one hour later.
                                            final Timestamp expirationDate =
                                                new Timestamp(creationDate.getTime() + ttlValue);
                                            final ScopedSession scopedSession =
                                                new ScopedSession(token, creationDate, expirationDate);
                                            ((com.facebook.imagepipeline.cache.ScopedSessionStore) dependencies.repository.a_3).sessions
                                                .put(validScope, scopedSession);
                                            final TrackBuilder builder =
                                                new TrackBuilder(TrackType.EVENT, "/scoped_session/single/save");
                                            builder.withData("scope", scope);
                                            builder.send();
                                            saveError = null;
                                        } else {
                                            saveError = new EmptyScopeException();
                                        }
                                    } catch (final TrackableException e) {
                                        saveError = e;
                                    }
                                    if (saveError != null) {
                                        scopedError = saveError;
                                        break saveScopedSessions;
                                    }
                                }
                            }

                            if (scopedError == null) {
                                final LoginTransactionResource.Navigation navigation =
                                    ChallengeResponseUtils.getNavigation(challengeResponseResource);
                                boolean isSwitchAccount = false;
                                if (navigation != null) {
                                    final String loginTypeResolve = navigation.loginType;
                                    if (loginTypeResolve != null && !StringsKt.isBlank(loginTypeResolve)) {
                                        isSwitchAccount = loginTypeResolve.equalsIgnoreCase("switch_account");
                                    }
                                }
                                // A non-blank loginType equal, ignoring case, to switch_account
                                // logs out the portable widget session before the new session is
                                // stored. A failure there is reported to CrashTracker, and the
                                // flow goes on.
                                if (isSwitchAccount) {
                                    final Context context =
                                        ((Application) loginPlanningInformation.d).getApplicationContext();
                                    if (context != null) {
                                        try {
                                            PortableWidgetLogout.logoutSession(context);
                                        } catch (final Exception e) {
                                            CrashTracker.notifyException(new TrackableException(
                                                "GrantSessionResolver: an error occurred when Portable Widget Logout is called",
                                                e));
                                        }
                                    }
                                }

                                // Only the first STANDARD_SESSION entry is stored. With none,
                                // standardError stays null and the flow completes with only
                                // the scoped sessions saved.
                                GrantSession standardSession = null;
                                for (final GrantSession session : grantSessionResource.getSessions()) {
                                    if (Objects.equals(session.getType(), SessionType.STANDARD_SESSION.getType())) {
                                        standardSession = session;
                                        break;
                                    }
                                }
                                Throwable standardError = null;
                                if (standardSession != null) {
                                    try {
                                        // The standard session, the response and the device are
                                        // combined into session information and stored, then the
                                        // login is tracked as not logged in. An
                                        // IllegalArgumentException from any of these becomes the
                                        // STANDARD_SESSION_FAILURE error with its message.
                                        SessionManager2.createAndStoreSession(grantSessionResolver.buildSessionInformation(standardSession,
                                            challengeResponseResource, grantSessionResource.getDevice()));
                                        grantSessionResolver.tracker.withLoggedIn(false)
                                            .trackLogin(challengeResponseResource);
                                    } catch (final IllegalArgumentException e) {
                                        standardError = e;
                                    }
                                }

                                if (standardError == null) {
                                    final Application loginApplication = (Application) loginPlanningInformation.d;
                                    // When Smart Lock is available, saving credentials takes over
                                    // and onLoginResult is not called here; otherwise the flow
                                    // ends at once with a null grant result, which is what
                                    // triggers the listeners' onLoginSuccess.
                                    if (SmartLockResolver.isSmartLockAvailable(loginApplication)) {
                                        SmartLockSaveHandler.getInstance().application = loginApplication;
                                        SmartLockSaveHandler.getInstance().saveCredentials();
                                        break resolveSessions;
                                    }
                                    getInstance().onLoginResult(null);
                                    break resolveSessions;
                                }
                                {
                                    final Throwable error = standardError;
                                    ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation,
                                        new LoginRequestException(
                                            LoginExceptionCode.GRANT_SESSION_RESOLVER_STANDARD_SESSION_FAILURE,
                                            error != null ? error.getMessage() : null));
                                    break resolveSessions;
                                }
                            }
                        }
                        ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation,
                            new LoginRequestException(LoginExceptionCode.INCOMPLETE_SESSION));
                    }
                } else {
                    ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation,
                        new LoginRequestException(LoginExceptionCode.GRANT_SESSION_RESOLVER_WITHOUT_RESPONSE));
                }
            } else {
                // This branch reads the older format: one SessionResource that must carry access
                // tokens, a device profile and scopes. If any of the three is missing, the result
                // is INCOMPLETE_SESSION.
                final LoginTrackingHolder trackingHolder = grantSessionResolver.sessionHelper;
                final ChallengeResponseResource challengeResponseResource =
                    (ChallengeResponseResource) loginPlanningInformation.b;
                if (challengeResponseResource != null) {
                    final ChallengeResponseResource.Challenge grantSessionChallenge =
                        challengeResponseResource.getChallengeWithCode("grant_session");
                    if (grantSessionChallenge != null) {
                        SessionResource sessionResource = null;
                        if (grantSessionChallenge.data != null) {
                            sessionResource = (SessionResource) GsonParser.getInstance()
                                .fromJsonTree(grantSessionChallenge.data, SessionResource.class);
                        }
                        if (sessionResource != null && sessionResource.accessTokens != null &&
                                sessionResource.deviceProfile != null &&
                                sessionResource.scopes != null) {
                            // The whole switch-account check, including reading the navigation,
                            // sits inside the try, so any failure in it is reported to
                            // CrashTracker and the session is still built and stored.
                            try {
                                final LoginTransactionResource.Navigation navigation =
                                    ChallengeResponseUtils.getNavigation(challengeResponseResource);
                                boolean isSwitchAccount = false;
                                if (navigation != null) {
                                    final String loginTypeResolve = navigation.loginType;
                                    if (loginTypeResolve != null && !StringsKt.isBlank(loginTypeResolve)) {
                                        isSwitchAccount = loginTypeResolve.equalsIgnoreCase("switch_account");
                                    }
                                }
                                if (isSwitchAccount) {
                                    final Context context =
                                        ((Application) loginPlanningInformation.d).getApplicationContext();
                                    if (context != null) {
                                        PortableWidgetLogout.logoutSession(context);
                                    }
                                }
                            } catch (Exception e) {
                                final String message = "GrantSessionResolver: an error ocurred when Portable Widget Logout is called";
                                CrashTracker.notifyException(new TrackableException(message, e));
                            }
                            final ChallengeResponseResource.Embedded embedded = challengeResponseResource.embedded;
                            final String applicationIdValue = (embedded != null && embedded.login != null
                                && embedded.login.navigation != null) ? embedded.login.navigation.applicationId : null;
                            // The application id comes from the embedded login navigation and
                            // selects which access token becomes the session's main token.
                            final long applicationId = Long.valueOf(applicationIdValue);
                            final ChallengeResponseResource.Embedded userEmbedded = challengeResponseResource.embedded;
                            final UserResource userResource = (userEmbedded != null && userEmbedded.login != null
                                && userEmbedded.login.embedded != null) ? userEmbedded.login.embedded.user : null;
                            // The main token is the first one, in the set's iteration order, whose
                            // client id equals the application id. For example, tokens for client
                            // ids 7 and 12 with application id 12 pick the second; with no match
                            // the token stays null.
                            String accessToken = null;
                            if (sessionResource.accessTokens != null) {
                                for (final AccessTokenResource accessTokenResource : sessionResource.accessTokens) {
                                    final Long clientId = accessTokenResource.application.clientId;
                                    if (clientId != null && clientId == applicationId) {
                                        accessToken = accessTokenResource.token;
                                        break;
                                    }
                                }
                            }

                            final Set<AccessTokenResource> accessTokens = sessionResource.accessTokens;
                            // Only tokens whose application has both a non-empty package and a
                            // non-empty signature become envelopes, and an empty result is stored
                            // as null rather than as an empty list.
                            final List<AccessTokenEnvelope> accessTokenEnvelopes = new ArrayList<>();
                            if (accessTokens != null) {
                                for (final AccessTokenResource accessTokenResource : accessTokens) {
                                    final String applicationPackage =
                                        accessTokenResource.application.applicationPackage;
                                    final boolean hasAppPackage =
                                        (applicationPackage != null && applicationPackage.length() > 0);
                                    final String applicationSignature =
                                        accessTokenResource.application.applicationSignature;
                                    final boolean hasAppSignature =
                                        (applicationSignature != null && applicationSignature.length() > 0);
                                    if (hasAppPackage && hasAppSignature) {
                                        final ApplicationResource applicationResource = accessTokenResource.application;
                                        accessTokenEnvelopes.add(new AccessTokenEnvelope(
                                            accessTokenResource.token,
                                            applicationResource.applicationPackage,
                                            applicationResource.applicationSignature));
                                    }
                                }
                            }
                            final List<AccessTokenEnvelope> finalAccessTokenEnvelopes =
                                accessTokenEnvelopes.isEmpty() ? null : accessTokenEnvelopes;

                            final String finalAccessToken = accessToken;
                            // operatorId and rootUserId become strings only when present, while
                            // userId goes through String.valueOf, so a missing user yields the
                            // text "null" rather than a null reference.
                            final String operatorId = (userResource != null && userResource.operatorId != null) ?
                                String.valueOf(userResource.operatorId) :
                                null;
                            final String rootUserId = (userResource != null && userResource.rootUserId != null) ?
                                String.valueOf(userResource.rootUserId) :
                                null;
                            final String userId = String.valueOf(userResource != null ? userResource.id : null);
                            final String nickname = (userResource != null ? userResource.nickname : null);
                            // The site id is uppercased with the device's default locale before it
                            // is stored.
                            final String siteId =
                                (userResource != null && userResource.siteId != null) ? userResource.siteId
                                    .toUpperCase(
                                        Locale.getDefault()) : null;
                            final String deviceProfileId = (sessionResource != null &&
                                    sessionResource.deviceProfile != null) ?
                                sessionResource.deviceProfile.id :
                                null;
                            final String firstName = userResource != null ? userResource.firstName : null;
                            final String lastName = userResource != null ? userResource.lastName : null;
                            final String email = userResource != null ? userResource.email : null;
                            final Set<String> scopes = sessionResource != null ? sessionResource.scopes : null;
                            // Session takes its values by position, so this argument order must
                            // match its constructor.
                            SessionManager2.setSession(new Session(
                                userId,
                                nickname,
                                siteId,
                                deviceProfileId,
                                finalAccessToken,
                                firstName,
                                lastName,
                                email,
                                scopes,
                                finalAccessTokenEnvelopes,
                                operatorId,
                                rootUserId));

                            // The login is tracked with the session helper's tracker, and only
                            // after the session is set; the Smart Lock check then either saves
                            // credentials or ends the flow with onLoginResult(null).
                            trackingHolder.tracker.trackLogin(challengeResponseResource);

                            final Application loginApplication = (Application) loginPlanningInformation.d;

                            if (SmartLockResolver.isSmartLockAvailable(loginApplication)) {
                                final SmartLockSaveHandler sl = SmartLockSaveHandler.getInstance();
                                sl.application = loginApplication;
                                sl.saveCredentials();
                            } else {
                                getInstance().onLoginResult(null);
                            }
                        } else {
                            final LoginRequestException async = new LoginRequestException(
                                LoginExceptionCode.INCOMPLETE_SESSION);
                            ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation, async);
                        }
                    }
                } else {
                    ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation,
                        new LoginRequestException(LoginExceptionCode.GRANT_SESSION_RESOLVER_WITHOUT_RESPONSE));
                }
            }
        } else if ("grant_code".equalsIgnoreCase(challengeResponse.type)) {
            final ChallengeResponseResource challengeResponse1 = (ChallengeResponseResource) loginPlanningInformation.b;
            final ChallengeResponseResource.Challenge grantSessionChallenge = challengeResponse1 != null ?
                challengeResponse1.getChallengeWithCode(
                    "grant_code") :
                null;
            // Both the login tracking id and a non-empty code are required. A null response, a
            // missing grant_code challenge, or data that parses to nothing all end in
            // INVALID_TRANSACTIONAL_CREATION.
            final String trackingId = (challengeResponse1 != null && challengeResponse1.embedded != null &&
                challengeResponse1.embedded.login != null) ?
                challengeResponse1.embedded.login.trackingId : null;
            final GrantCodeResource resource = (GrantCodeResource) GsonParser.getInstance().fromJsonTree(
                grantSessionChallenge != null ? grantSessionChallenge.data : null, GrantCodeResource.class);
            final String code = (resource != null ? resource.getCode() : null);

            if (trackingId == null || code == null || !(code.length() > 0)) {
                final LoginRequestException async = new LoginRequestException(
                    LoginExceptionCode.INVALID_TRANSACTIONAL_CREATION);
                ErrorHandlerProvider.handler.startErrorActivity(loginPlanningInformation, async);
            } else {
                // Tracked as logged in, unlike the flagged grant_session path, which tracks with
                // false.
                new TrackerFactory().withLoggedIn(true).trackLogin(challengeResponse1);

                // Authorization information is optional; without a resource, the result carries
                // null alongside the code.
                final AuthorizationInformationResource authResource = resource.getAuthorizationInformationResource();
                final AuthorizationInformation authorizationInformation = authResource != null ?
                        new AuthorizationInformation(authResource.getType(), authResource.getToken()) : null;

                GrantCodeResult handler =
                    new GrantCodeResult(code, authorizationInformation);
                // Because the result is non-null, onLoginResult does not call the listeners'
                // onLoginSuccess for this path.
                getInstance().onLoginResult(handler);
            }
        } else if ("credentials_with_recaptcha".equalsIgnoreCase(challengeResponse.type)
            || "credentials".equalsIgnoreCase(challengeResponse.type)) {
            //If error in any field of the login transaction navigation, restart with it.
            final ChallengeResponseResource challengeResponse2 =
                (ChallengeResponseResource) loginPlanningInformation.b;
            final Set<ChallengeResponseResource.Error> errors = challengeResponse2.errors;

            // A restart happens only when there are errors and at least one concerns email,
            // nickname or enter_password. Email and nickname errors restart without fast track,
            // hint or OTP. An enter_password error restarts with fast track and the Smart Lock
            // email as the user hint.
            if (errors != null && !errors.isEmpty() &&
                (challengeResponse2.hasErrorFor("email") || challengeResponse2.hasErrorFor("nickname") ||
                    challengeResponse2.hasErrorFor("enter_password"))) {
                final LoginTransactionResource.Navigation navigation = challengeResponse2.embedded.login.navigation;
                final Set<ChallengeResponseResource.Error> currentErrors = challengeResponse2.errors;
                if (currentErrors != null && !currentErrors.isEmpty()) {
                    for (final ChallengeResponseResource.Error error : challengeResponse2.errors) {
                        if ("email".equals(error.code) || "nickname".equals(error.code)) {
                            navigation.fastTrack = false;
                            getInstance().navigateFresh(navigation);
                        } else if ("enter_password".equals(error.code)) {
                            navigation.fastTrack = true;
                            navigation.userHint = SmartLockSaveHandler.getInstance().email;
                            getInstance().restartWithNavigation(navigation);
                        }
                    }
                }
            } else {
                final ChallengeResponseResource recaptchaResponse =
                    (ChallengeResponseResource) loginPlanningInformation.b;
                // With no field errors, a response holding a recaptcha challenge gets the Smart
                // Lock password put into each enter_password answer. It is then serialized to JSON
                // and passed to the web view screen in the response extra. Without a recaptcha
                // challenge, nothing happens here.
                if (recaptchaResponse.hasChallengeFor("recaptcha")) {
                    final List<ChallengeResponseResource.Response> responses = recaptchaResponse.responses;

                    if (responses != null) {
                        for (final ChallengeResponseResource.Response response : responses) {
                            if ("enter_password".equals(response.code)) {
                                final JsonObject answer = new JsonObject();
                                answer.addProperty("password", SmartLockSaveHandler.getInstance().password);
                                response.answer = answer;
                            }
                        }
                    }
                    final ChallengeResponseResource webViewResponse =
                        (ChallengeResponseResource) loginPlanningInformation.b;
                    final Application loginApplication = (Application) loginPlanningInformation.d;
                    final Context baseContext = loginApplication.getBaseContext();
                    final Intent intent = new Intent(baseContext, LoginGenericWebViewActivity.class);
                    final String serializedResponse = GsonParser.getInstance().toJson(webViewResponse);
                    final Bundle bundle = new Bundle();
                    bundle.putString("response", serializedResponse);
                    intent.putExtras(bundle);
                    // NEW_TASK is needed because the web view screen is started from the
                    // application rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loginApplication.startActivity(intent);
                }
            }
        } else {
            try {
                if (false) {
                    throw (LoginRequestException) null;
                }
                // intentBuilder picks the screen for the planned step, and NEW_TASK lets the
                // application start it without an activity.
                final Intent intent = intentBuilder.getIntentFor(loginPlanningInformation);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the newest screen is an external handler, it is finished before the next
                // screen starts; it stays in the stack until its destruction is reported.
                if (!activityStack.isEmpty()) {
                    final ContentLoader currentActivity = getCurrentActivity();
                    if (currentActivity instanceof LoginExternalHandlerActivity) {
                        // Finish external data activity
                        currentActivity.finish();
                    }
                }
                application.startActivity(intent);
            } catch (final LoginRequestException loginRequestException) {
                CrashTracker.notifyException(new TrackableException(
                    "Login: Problem building intent:" + loginRequestException.getContent(), loginRequestException));
                handleLoginError(loginRequestException);
            } catch (final Exception e) {
                CrashTracker.notifyException(new TrackableException("Login: Problem building intent:", e));
                handleLoginError(new LoginRequestException(LoginExceptionCode.GENERIC_PLANNER_ERROR));
            }
        }
    }
}
