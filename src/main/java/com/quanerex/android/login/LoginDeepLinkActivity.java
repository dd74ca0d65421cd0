/*
 * Entry activity that starts a login, transactional or scoped authentication flow from a deep link
 * or intent and returns the outcome to its caller. The mode comes from the transactional_id and
 * login_type query parameters. onCreate subscribes a matching listener, built with this activity,
 * on the dispatcher channel for that mode, and the result callbacks here each set a result and
 * finish. startLoginFlow copies the intent data into the shared LoginEventBroadcaster and
 * LoginFlowManager singletons, then takes one of three paths: a credential challenge, a Smart Lock
 * lookup or a plain restart. A saved flag keeps recreation from starting the flow twice, and
 * onDestroy tears down the shared state and the subscriptions.
 */
package com.quanerex.android.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LoginLoadingSheet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.authentication.SmartLockTask;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.databinding.LoginContentBinding;
import com.quanerex.android.login.event.LoginHostErrorEvent;
import com.quanerex.android.login.event.LoginLoadingEvent;
import com.quanerex.android.login.event.LoginResultSubscriber;
import com.quanerex.android.login.event.TransactionalSuccessSubscriber;
import com.quanerex.android.login.listeners.LoginListener;
import com.quanerex.android.login.listeners.LoginLoadingEventHandler;
import com.quanerex.android.login.listeners.TransactionResultListener;
import com.quanerex.android.login.scoped.domain.ScopedAuthEventListener;
import com.quanerex.android.login.shared.domain.interfaces.LoginActionHandler;
import com.quanerex.android.login.shared.domain.model.LoginMode;
import com.quanerex.android.security.attestation.SafetynetService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class LoginDeepLinkActivity extends AppCompatActivity implements ApplicationProvider, LoginListener, TransactionResultListener, LoginActionHandler {

    /**
     * Receives transactional_id and login_type in getLoginMode, which reads the mode back from it.
     * The values persist when a later intent carries no data.
     */
    public final com.facebook.share.internal.c0 loginModeBuilder = new com.facebook.share.internal.c0();

    public LoginContentBinding binding;

    /**
     * Set once startLoginFlow runs and saved across recreation, so a recreated activity rebinds to
     * the running flow instead of starting it again.
     */
    public boolean ghostLoginCalled;

    /**
     * Listener subscribed in onCreate for the current mode. It stays null for any mode the switch
     * does not match.
     */
    public Subscriber loginEventSubscriber;

    /**
     * Mode captured when the listener is subscribed. onDestroy switches on it rather than calling
     * getLoginMode, because onNewIntent may have replaced the intent and changed the mode.
     */
    private LoginMode subscribedLoginMode;

    @Override
    public final void onLoginSuccess() {
        // The result is set on the activity's own intent before the optional close_uri link is
        // opened. TextUtils.isEmpty also covers a missing parameter or a missing URI.
        setResult(Activity.RESULT_OK, getIntent());
        Uri data = getIntent().getData();
        String closeActivity = data != null ? data.getQueryParameter("close_uri") : null;
        if (!TextUtils.isEmpty(closeActivity)) {
            Uri callCloseUri = Uri.parse(closeActivity);
            startActivity(new SafeIntent(this, callCloseUri));
        }
        finishWithSlideOut();
    }

    @Override
    public final void onTransactionSuccess(String grantCode, AuthorizationInformation authorizationInformation) {
        Intent intent = getIntent();
        // The grant code and authorization are returned as extras on the original intent, and the
        // authorization extras are added only when present.
        intent.putExtra("grant_code", grantCode);
        if (authorizationInformation != null) {
            intent.putExtra("authorization_type", authorizationInformation.type);
            intent.putExtra("authorization_token", authorizationInformation.token);
        }
        setResult(Activity.RESULT_OK, intent);
        finishWithSlideOut();
    }

    @Override
    public final void onLoginFailure() {
        // Failure and cancellation both report RESULT_CANCELED and use the fade-out animation,
        // while success slides out.
        setResult(Activity.RESULT_CANCELED, getIntent());
        finishWithFadeOut();
    }

    @Override
    public final void onTransactionCancelled() {
        setResult(Activity.RESULT_CANCELED, getIntent());
        finishWithFadeOut();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity ends this screen with RESULT_OK, whatever its result code.
        setResult(Activity.RESULT_OK, getIntent());
        finishWithFadeOut();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only when not yet registered, which avoids a duplicate registration with
        // EventBus. onEvent then receives LoginLoadingEvent posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.subscribedLoginMode = getLoginMode();
        // Each mode listens on its own dispatcher channel, and onDestroy must unsubscribe from
        // that same channel.
        switch (this.subscribedLoginMode) {
            case LOGIN: {
                LoginResultSubscriber loginResultSubscriber = new LoginResultSubscriber(this);
                this.loginEventSubscriber = loginResultSubscriber;
                Dispatcher2.subscribe("login_finish", loginResultSubscriber);
                break;
            }
            case TRANSACTIONAL: {
                TransactionalSuccessSubscriber transactionalSuccessSubscriber = new TransactionalSuccessSubscriber(this);
                this.loginEventSubscriber = transactionalSuccessSubscriber;
                Dispatcher2.subscribe("transactional_finish", transactionalSuccessSubscriber);
                break;
            }
            case SCOPED: {
                ScopedAuthEventListener scopedAuthEventListener = new ScopedAuthEventListener(this);
                this.loginEventSubscriber = scopedAuthEventListener;
                Dispatcher2.subscribe("scoped_finish", scopedAuthEventListener);
                break;
            }
            default:
                break;
        }
        View view = getLayoutInflater().inflate(R.layout.login_deep_link_activity, null, false);
        CoordinatorLayout layout = (CoordinatorLayout) view;
        // Creation aborts with the resource name when the layout lacks login_user_content, which
        // the binding and the loading views use.
        LinearLayout userContent = (LinearLayout) com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_user_content);
        if (userContent == null) {
            String resourceName = view.getResources().getResourceName(R.id.login_user_content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new LoginContentBinding(layout, layout, userContent, 1);
        setContentView(binding.getRoot());
        // Locks the screen to its current orientation, so turning the device does not recreate the
        // activity during the flow.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // A fresh launch has no bundle, so the flag is false and the flow starts. Only a recreated
        // instance whose flow already started skips it.
        this.ghostLoginCalled = savedInstanceState != null && savedInstanceState.getBoolean("LOGIN_GHOST_ALREADY_CALLED");
        if (!this.ghostLoginCalled) {
            startLoginFlow();
            return;
        }
        // Recreated after the flow already started: rebind loading and error views to this activity
        LoginEventBroadcaster broadcaster = LoginEventBroadcaster.getInstance();
        Objects.requireNonNull(broadcaster);
        LinearLayout contentView = binding.loginUserContent;
        LoginLoadingSheet loadingDialog = broadcaster.loadingDialog;
        // The old dialog and callback state is read first, because the next lines overwrite both
        // fields with instances bound to this activity.
        boolean loadingFlag = loadingDialog != null && loadingDialog.darkensBackground;
        com.facebook.internal.q0 loginCallback = broadcaster.loginCallback;
        boolean errorPending = loginCallback != null && loginCallback.b_2;
        boolean loadingVisible = loadingDialog != null && loadingDialog.showing;
        broadcaster.loginCallback = new com.facebook.internal.q0(this);
        broadcaster.loadingDialog = new LoginLoadingSheet(this, loadingFlag);
        // A pending error is passed to the new callback along with the old callback's stored
        // exception, and a visible loading sheet is shown again, so the recreated screen keeps the
        // same state.
        if (errorPending) {
            com.facebook.internal.q0 newLoginCallback = broadcaster.loginCallback;
            newLoginCallback.j(contentView, (LoginRequestException) loginCallback.e);
        }
        if (loadingVisible) {
            broadcaster.loadingDialog.show(contentView, false);
        }
        // Registers the broadcaster's event listeners again, this time against this instance.
        broadcaster.registerEventListeners(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before the restart, because getLoginMode, getEmailHint and
        // startLoginFlow all read getIntent().
        setIntent(intent);
        startLoginFlow();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("LOGIN_GHOST_ALREADY_CALLED", this.ghostLoginCalled);
    }

    @Override
    public final void onDestroy() {
        // Teardown mirrors onCreate and startLoginFlow: the EventBus registrations, broadcaster
        // state and loading sheet are cleared before the dispatcher subscription is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LoginEventBroadcaster broadcaster = LoginEventBroadcaster.getInstance();
        broadcaster.unregisterFinishListener();
        LoginLoadingEventHandler loadingEventHandler = broadcaster.eventListener;
        // The loading handler is unregistered from EventBus only if it is registered, and is then
        // detached from the broadcaster.
        if (loadingEventHandler != null && EventBus.getDefault().isRegistered(loadingEventHandler)) {
            EventBus.getDefault().unregister(loadingEventHandler);
        }
        broadcaster.eventListener = null;
        broadcaster.clearState();
        broadcaster.dismissLoading(this);
        switch (this.subscribedLoginMode) {
            case LOGIN:
                Dispatcher2.unsubscribe("login_finish", this.loginEventSubscriber);
                break;
            case TRANSACTIONAL:
                Dispatcher2.unsubscribe("transactional_finish", this.loginEventSubscriber);
                break;
            case SCOPED:
                Dispatcher2.unsubscribe("scoped_finish", this.loginEventSubscriber);
                break;
            default:
                break;
        }
        // Cleared after unsubscribing, so no stale listener stays referenced.
        this.loginEventSubscriber = null;
        super.onDestroy();
    }

    public void onEvent(LoginLoadingEvent event) {
        // Only login_error events end the screen, and other event types are ignored here.
        if ("login_error".equals(event.eventType)) {
            LoginRequestException error = event.error;
            if (error == null) {
                // An error event that carries no exception is reported as a SERVER error.
                error = new LoginRequestException(LoginExceptionCode.SERVER);
            }
            EventBus.getDefault().post(new LoginHostErrorEvent(true, (Uri) getIntent().getParcelableExtra("registration_uri"), error));
            // The error is passed on through LoginHostErrorEvent with the registration_uri extra,
            // and the caller still receives RESULT_OK.
            setResult(Activity.RESULT_OK, getIntent());
            finishWithFadeOut();
        }
    }

    public final void startLoginFlow() {
        // The flag is set first, so a state save during the flow records that it started.
        this.ghostLoginCalled = true;
        Bundle params = new Bundle();
        params.putString("event_type", getLoginMode().name());
        // Announces loading on the dispatcher with the mode name, for example TRANSACTIONAL.
        Dispatcher2.dispatch("login_loading", params);
        ArrayList<String> asList = new ArrayList<>();
        if (!TextUtils.isEmpty(getEmailHint())) {
            Uri storedUri = getIntent().getData();
            boolean isRecovery = storedUri != null && !TextUtils.isEmpty(storedUri.getHost()) && "account_recovery".equals(storedUri.getHost());
            boolean isForgotten = storedUri != null && !TextUtils.isEmpty(storedUri.getPath()) && "/forgotten_user".equals(storedUri.getPath());
            if (isRecovery || isForgotten) {
                asList.add("enter_password");
            }
        }
        Credential credential = getIntent().getParcelableExtra("external_credentials");
        Uri uri = getIntent().getData();
        HashMap<String, String> queryParams = null;
        // Each query parameter name maps to its first value. Without URI data the map is empty, so
        // every lookup below returns null.
        if (uri == null) {
            queryParams = new HashMap<>();
        } else {
            Set<String> setQueryParamNames = uri.getQueryParameterNames();
            queryParams = new HashMap<>();
            for (String key : setQueryParamNames) {
                queryParams.put(key, uri.getQueryParameter(key));
            }
        }
        LoginEventBroadcaster broadcaster = LoginEventBroadcaster.getInstance();
        Objects.requireNonNull(broadcaster);
        String transactionalId = (String) queryParams.get("transactional_id");
        String loginType = (String) queryParams.get("login_type");
        com.facebook.share.internal.c0 params2 = broadcaster.shareTracker;
        params2.a_3 = transactionalId;
        params2.b = loginType;
        // hide_loading is true only for the text true, with case ignored, and a missing value
        // parses as false.
        broadcaster.isTransactional = Boolean.parseBoolean((String) queryParams.get("hide_loading"));
        // Any earlier loading sheet is dismissed, and a new one is created only when none is still
        // showing.
        broadcaster.dismissLoading(this);
        LoginLoadingSheet loadingDialog = broadcaster.loadingDialog;
        if (loadingDialog == null || !loadingDialog.showing) {
            broadcaster.loadingDialog = new LoginLoadingSheet(this, true);
        }
        // The callback and listeners are rebound to this activity before the loading event is
        // posted.
        broadcaster.loginCallback = new com.facebook.internal.q0(this);
        broadcaster.registerEventListeners(this);
        broadcaster.postEvent(new LoginLoadingEvent("login_loading"));
        Application application = getApplication();
        // Fails fast when the application or its context is missing, since attestation and the
        // flow manager use it.
        if (application == null || application.getApplicationContext() == null) {
            throw new IllegalArgumentException("'application' cannot be null");
        }
        String transactionalOTP = (String) queryParams.get("otp");
        boolean showRegistration = isRegistrationShown();
        Uri registrationUri = (Uri) getIntent().getParcelableExtra("registration_uri");
        String clientId = broadcaster.clientId;
        String email = getEmailHint();
        LoginFlowManager manager = LoginFlowManager.getInstance();
        Objects.requireNonNull(manager);
        // Attestation is prepared before the manager state is filled in and the flow begins.
        SafetynetService.getInstance().prepareAttestation(application.getApplicationContext());
        manager.application = application;
        manager.registrationShown = showRegistration;
        manager.registrationUri = registrationUri;
        manager.loginType = clientId;
        manager.userHint = email;
        manager.pendingSteps = asList;
        manager.credential = credential;
        manager.pendingOtp = transactionalOTP;
        manager.pendingEmail = transactionalId;
        manager.pendingPassword = loginType;
        com.facebook.share.internal.c0 build = manager.eventConfigProvider;
        // The manager's provider gets the same transactional_id and login_type pair as the
        // broadcaster.
        build.a_3 = transactionalId;
        build.b = loginType;
        // The manager is registered on EventBus only once, and repeated flows reuse that
        // registration.
        if (!EventBus.getDefault().isRegistered(manager)) {
            EventBus.getDefault().register(manager);
        }
        Credential credential2 = manager.credential;
        // Stored credentials with both an id and a password go straight to a credential challenge
        // and skip Smart Lock.
        boolean hasCredentials = credential2 != null && !TextUtils.isEmpty(credential2.getId()) && !TextUtils.isEmpty(manager.credential.getPassword());
        if (hasCredentials) {
            CredentialChallengeBuilder.buildCredentialChallenge(credential);
            return;
        }
        // Smart Lock runs only if all of these hold: it is not skipped, no user hint is set, it is
        // available, Google Play services report 0 (success), no session exists, no OTP is pending
        // and the mode is LOGIN.
        boolean smartLockAvailable = !manager.skipSmartLock && TextUtils.isEmpty(manager.userHint) && SmartLockResolver.isSmartLockAvailable(manager.application);
        boolean googlePlayServicesAvailable = smartLockAvailable && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(manager.application) == 0;
        if (googlePlayServicesAvailable && !SessionManager2.isLoggedIn() && TextUtils.isEmpty(manager.pendingOtp) && LoginMode.LOGIN == manager.eventConfigProvider.a()) {
            manager.userHint = null;
            // The handler is registered on EventBus before the Smart Lock task is submitted on the
            // authentication executor, and the method then returns without restarting the flow.
            SmartLockCredentialsHandler smartLockCredentialsHandler = new SmartLockCredentialsHandler(new androidx.emoji2.text.LoginPlanningInformation(manager.application));
            if (!EventBus.getDefault().isRegistered(smartLockCredentialsHandler)) {
                EventBus.getDefault().register(smartLockCredentialsHandler);
            }
            AuthenticationManager authenticationManager = AuthenticationManager.getInstance();
            authenticationManager.executor.submit(new SmartLockTask(authenticationManager, 1));
            return;
        }
        // Every other case restarts the login flow directly.
        manager.restartLoginFlow();
    }

    public final void finishWithFadeOut() {
        finish();
        // overridePendingTransition must follow finish directly to set the exit animation.
        overridePendingTransition(R.anim.login_activity_fade_in, R.anim.login_activity_slide_out_right);
    }

    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.login_activity_slide_in_right, R.anim.login_activity_slide_out_left);
    }

    public final boolean isRegistrationShown() {
        Uri data = getIntent().getData();
        // Registration is shown unless the link sets registrationShown to false or 0. Having no
        // data or no such parameter means true.
        return data == null || data.getBooleanQueryParameter("registrationShown", true);
    }

    public final String getEmailHint() {
        // A non-empty user query parameter overrides the EMAIL extra. Otherwise the extra is
        // returned, and it may be null.
        String userHint = getIntent().getStringExtra("EMAIL");
        String emailHint = null;
        if (getIntent().getData() != null) {
            emailHint = getIntent().getData().getQueryParameter("user");
        }
        if (!TextUtils.isEmpty(emailHint)) {
            userHint = emailHint;
        }
        return userHint;
    }

    public final LoginMode getLoginMode() {
        Uri data = getIntent().getData();
        // Without URI data the builder keeps the values from any earlier call, so the mode read
        // back may come from a previous intent.
        if (data != null) {
            String transactionalId = data.getQueryParameter("transactional_id");
            String loginType = data.getQueryParameter("login_type");
            com.facebook.share.internal.c0 builder = this.loginModeBuilder;
            builder.a_3 = transactionalId;
            builder.b = loginType;
        }
        return this.loginModeBuilder.a();
    }
}
