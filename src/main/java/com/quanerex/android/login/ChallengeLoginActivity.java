/*
 * Native login form with one text input, optionally guarded by a reCAPTCHA check. submitLogin
 * validates the input, then either hands it to the reCAPTCHA client (when initRecaptcha has
 * created one) or passes it straight to the subclass's submitRequest. disableForm and showContent
 * switch a busy state shared through requestInProgress and backEnabled, and requestInProgress
 * survives recreation through the saved-instance bundle. Responses delivered by onNewIntent are
 * parsed into challengeResponse, and handleResponse routes them either to subclass error display
 * or to a generic webview, which gets the response JSON through startWithResponse.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.material.snackbar.Snackbar;
import com.quanerex.android.login.recaptcha.RecaptchaHolder;
import com.google.android.gms.tasks.Task;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.recaptcha.RecaptchaFailureListener;
import com.quanerex.android.login.recaptcha.RecaptchaSuccessListener;
import com.quanerex.android.login.tracker.LoginTracker;
import com.quanerex.android.login_components.LoginTagView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.widgets.MeliSnackbar;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ChallengeLoginActivity extends ChallengeResponseActivity {
    public AndesButton btsecondaryLogin;
    public ConstraintLayout contentContainer;
    public AndesTextfield emailView;
    public MeliSpinner loadingSpinner;
    /**
     * Null until initRecaptcha runs, and its presence alone decides whether submitLogin goes
     * through reCAPTCHA. submitLogin and onDestroy both treat a null b_2 as having no handle.
     */
    public RecaptchaHolder recaptchaClient;
    public NestedScrollView scrollView;
    public AndesButton secondaryButton;
    public LoginViewPresenter gui;
    public LoginFlagReader processor = new LoginFlagReader();
    public TextView subtitle;
    public TextView titleTextView;
    /**
     * Taken from the runtime subclass name. Anonymous classes give an empty string, which
     * onBackPressed replaces with "view_not_found".
     */
    public final String screenName = getClass().getSimpleName();
    public LoginTagView tag;
    /**
     * Set by disableForm, cleared by showContent, and restored in onCreate from the key written in
     * onSaveInstanceState.
     */
    public boolean requestInProgress;

    public abstract String getInputText();

    public abstract String getRecaptchaAction();

    public abstract void showChallengeError(ChallengeResponseResource.Error error);

    public abstract void submitRequest(LoginInput loginInput);

    /**
     * The generic webview receives the current challengeResponse as JSON under "response".
     */
    public final void openGenericWebView() {
        startWithResponse(new Intent(getBaseContext(), (Class<?>) LoginGenericWebViewActivity.class));
    }

    /**
     * Hides the content frame first. Toolbar styling and presenter accessibility are skipped when
     * either object is null.
     */
    public final void setupToolbar() {
        hideContentFrame();
        Toolbar toolbar = this.actionBarToolbar;
        if (toolbar != null) {
            toolbar.setTitle(getScreenName());
            this.actionBarToolbar.setNavigationContentDescription(getString(R.string.login_input_activity_back_content_description));
            this.actionBarToolbar.setBackgroundColor(getResources().getColor(R.color.login_background));
        }
        LoginViewPresenter loginViewPresenter = this.gui;
        if (loginViewPresenter != null) {
            loginViewPresenter.setAccessibilityImportance(2);
        }
    }

    /**
     * Both listener modes call submitLogin, so retry simply resubmits the current input. Unlike
     * setupToolbar, this expects gui to be set.
     */
    public final void setRetryListener() {
        LoginViewPresenter loginViewPresenter = this.gui;
        LoginClickListener clickListener = new LoginClickListener(this, 1);
        View primaryButton = loginViewPresenter.components.primaryButton;
        if (primaryButton != null) {
            primaryButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Enters the busy state: back is disabled, the request is flagged, the field is reset to IDLE
     * with an empty helper, every present button is disabled, the keyboard is hidden and the
     * content fades. showContent reverses each step.
     */
    public final void disableForm() {
        this.backEnabled = false;
        this.requestInProgress = true;
        LoginViewPresenter loginViewPresenter = this.gui;
        loginViewPresenter.components.emailField.setState(AndesTextfieldState.IDLE);
        loginViewPresenter.components.emailField.setHelper("");
        LoginViewPresenter presenter = this.gui;
        AndesButton primaryButton = presenter.components.primaryButton;
        if (primaryButton != null) {
            primaryButton.setEnabled(false);
        }
        AndesButton secondary = presenter.components.secondaryButton;
        if (secondary != null) {
            secondary.setEnabled(false);
        }
        AndesButton tertiaryButton = presenter.components.tertiaryButton;
        if (tertiaryButton != null) {
            tertiaryButton.setEnabled(false);
        }
        this.gui.hideKeyboard();
        this.gui.fadeContent(true);
    }

    /**
     * Empty input only shows the empty-field error; the form stays enabled. With a reCAPTCHA
     * client the form is disabled first. If no handle is available, the styler gets
     * "client_init_failed" and submitRequest is not called here. submitRequest is called directly
     * only when no client exists.
     */
    public final void submitLogin() {
        String string = getString(R.string.login_empty_field);
        String inputText = getInputText();
        if (TextUtils.isEmpty(inputText)) {
            this.gui.showError(string);
            return;
        }
        if (this.recaptchaClient != null) {
            disableForm();
            RecaptchaHolder recaptchaHolder = this.recaptchaClient;
            String recaptchaAction = getRecaptchaAction();
            PlatformStyler platformStyler = new PlatformStyler(this);
            if (((RecaptchaHandle) recaptchaHolder.b_2) == null) {
                platformStyler.launchUrl("client_init_failed");
                return;
            } else {
                // The listeners are bound to this activity, so Play services removes them if the
                // activity stops before the task completes.
                Recaptcha.getClient(this).execute((RecaptchaHandle) recaptchaHolder.b_2, new RecaptchaAction(recaptchaAction)).addOnSuccessListener(this, new RecaptchaSuccessListener(platformStyler)).addOnFailureListener(this, new RecaptchaFailureListener(recaptchaHolder, platformStyler));
                return;
            }
        }
        submitRequest(new LoginInput(inputText));
    }

    /**
     * Undoes disableForm, then hides the spinner and fades the container back to full opacity over
     * 500 ms.
     */
    @Override
    public final void showContent() {
        this.backEnabled = true;
        this.requestInProgress = false;
        LoginViewPresenter loginViewPresenter = this.gui;
        if (loginViewPresenter.components.primaryButton != null) {
            loginViewPresenter.components.primaryButton.setEnabled(true);
        }
        loginViewPresenter.enableSecondaryButton();
        if (loginViewPresenter.components.tertiaryButton != null) {
            loginViewPresenter.components.tertiaryButton.setEnabled(true);
        }
        LoginViewPresenter presenter = this.gui;
        presenter.components.loadingSpinner.setVisibility(View.GONE);
        ViewPropertyAnimator animator = presenter.components.viewContainer.animate().alpha(1.0f).setDuration(500L);
        LandingUtils.checkNotNullValue(animator, "components.viewContainer\u2026MATION.toLong()\n        )");
        androidx.work.impl.model.f.J(presenter.components.viewContainer, true);
        animator.start();
    }

    @Override
    public final void onContentReady() {
        this.gui.components.emailField.clearFocus();
    }

    @Override
    public final void onLoginError(LoginRequestException exception) {
        LoginViewPresenter loginViewPresenter = this.gui;
        String string = getString(R.string.ui_components_errorhandler_retry_button);
        LoginClickListener clickListener = new LoginClickListener(this, 0);
        LandingUtils.checkParameterNotNull(string, "buttonText");
        String message;
        // Network errors get the network title and all other codes the server-error text. The
        // snackbar stays until dismissed, and its retry action calls submitLogin.
        if (LandingUtils.areEqual(LoginExceptionCode.NETWORK.getType(), exception.getExceptionCode().getType())) {
            message = loginViewPresenter.activity.getString(R.string.ui_components_errorhandler_network_title);
            LandingUtils.checkNotNullValue(message, "{\n            activity.g\u2026_network_title)\n        }");
        } else {
            message = loginViewPresenter.activity.getString(R.string.ui_components_errorhandler_snackbar_server_error);
            LandingUtils.checkNotNullValue(message, "{\n            activity.g\u2026r_server_error)\n        }");
        }
        loginViewPresenter.hideKeyboard();
        MeliSnackbar snackbar = MeliSnackbar.make(loginViewPresenter.components.viewContainer, message, Snackbar.LENGTH_INDEFINITE, 0);
        snackbar.delegate.setAction(string, clickListener);
        snackbar.show();
    }

    @Override
    public final void onBackPressed() {
        // Tracking runs after super.onBackPressed(), only when trackerHelper and challengeResponse
        // are both set, because its authentication id is read directly.
        super.onBackPressed();
        LoginTracker loginTracker = this.trackerHelper;
        if (loginTracker != null && this.challengeResponse != null) {
            loginTracker.trackBack(TextUtils.isEmpty(this.screenName) ? "view_not_found" : this.screenName, this.titleText, this.subtitleText, this.challengeResponse.getAutenticationId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start clears requestInProgress; a recreated activity takes the saved value.
        if (savedInstanceState == null) {
            this.requestInProgress = false;
        } else {
            this.requestInProgress = savedInstanceState.getBoolean("request_in_progress");
        }
    }

    @Override
    public void onDestroy() {
        RecaptchaHolder recaptchaHolder = this.recaptchaClient;
        if (recaptchaHolder != null && ((RecaptchaHandle) recaptchaHolder.b_2) != null) {
            // Releases the reCAPTCHA handle before super.onDestroy and ignores whether the close
            // succeeds.
            Recaptcha.getClient(this).close((RecaptchaHandle) recaptchaHolder.b_2).addOnSuccessListener(this, closed -> { }).addOnFailureListener(this, error -> { });
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showContent runs first, so the form is usable again whatever the new intent carries.
        showContent();
        try {
            String stringExtra = intent.getStringExtra("response");
            // A missing or empty "response" extra is turned into NoSuchElementException and
            // reported as RESOURCE_NOT_FOUND. If parseResponse returns null, the response is
            // skipped without any error.
            if (TextUtils.isEmpty(stringExtra)) {
                throw new NoSuchElementException();
            }
            this.challengeResponse = parseResponse(stringExtra);
            if (this.challengeResponse != null) {
                handleResponse();
            }
        } catch (NoSuchElementException e) {
            showError(new LoginRequestException(LoginExceptionCode.RESOURCE_NOT_FOUND));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one onCreate reads back.
        outState.putBoolean("request_in_progress", this.requestInProgress);
        super.onSaveInstanceState(outState);
    }

    /**
     * Transactional responses with errors are tracked, and then each error is handled on its own.
     * A recaptcha-coded error opens the generic webview and the others go to showChallengeError,
     * so two recaptcha errors open it twice. Any other case opens the webview only when there are
     * responses and a recaptcha challenge. This includes errors on a non-transactional flow.
     */
    public final void handleResponse() {
        Set<ChallengeResponseResource.Error> errors = this.challengeResponse.errors;
        if (((errors == null || errors.isEmpty()) ? false : true) && isTransactionalFlow()) {
            this.trackerHelper.trackChallengeError(this.challengeResponse);
            Set<ChallengeResponseResource.Error> errors2 = this.challengeResponse.errors;
            if (errors2 != null && !errors2.isEmpty()) {
                for (ChallengeResponseResource.Error next : errors2) {
                    if (next.code.equals("recaptcha")) {
                        openGenericWebView();
                    } else {
                        showChallengeError(next);
                    }
                }
                return;
            }
            return;
        }
        List<ChallengeResponseResource.Response> responses = this.challengeResponse.responses;
        if (responses == null || responses.isEmpty() || !this.challengeResponse.hasChallengeFor("recaptcha")) {
            return;
        }
        ChallengeResponseResource.Response defaultResponse = this.challengeResponse.response;
        // The single default response is appended to the responses list before the list is
        // serialized for the webview.
        if (defaultResponse != null) {
            this.challengeResponse.addResponse(defaultResponse);
        }
        openGenericWebView();
    }

    public final LoginViewPresenter createPresenter(LoginViewComponents viewComponents) {
        // Requires challengeResponse and its embedded login navigation to be non-null. The
        // platform id chooses the Platform given to the presenter.
        Platform platform = Platform.ofId(this.challengeResponse.embedded.login.navigation.platformId);
        return new LoginViewPresenter(viewComponents, this, platform);
    }

    public final void initRecaptcha() {
        // Disables the form and replaces any earlier holder before starting a new initialisation.
        disableForm();
        RecaptchaHolder recaptchaHolder = this.recaptchaClient = new RecaptchaHolder();
        PlatformStyler platformStyler = new PlatformStyler(this);
        // Creates the shared ChallengeConfigProvider instance on first use.
        if (ChallengeConfigProvider.instance == null) {
            ChallengeConfigProvider.instance = new ChallengeConfigProvider();
        }
        LandingUtils.checkNotNull(ChallengeConfigProvider.instance);
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        LandingUtils.checkNotNullValue(googleApiAvailability, "getInstance()");
        // Play services must be at least version 16000000; 0 is the success result. Otherwise a
        // TaskRunnable with the styler is posted to the UI thread and no init starts.
        if (googleApiAvailability.isGooglePlayServicesAvailable(this, 16000000) == 0) {
            Task<RecaptchaHandle> init = Recaptcha.getClient(this).init("RECAPTCHA_SITE_KEY");
            // Each call creates a new single-thread executor to receive the init task, the holder
            // and the styler; it is shut down once the task has been submitted.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new android.support.v4.media.f(recaptchaHolder, init, platformStyler, 15));
            executor.shutdown();
        } else {
            runOnUiThread(new TaskRunnable(platformStyler, 0));
        }
    }

    /**
     * Serializes the current challengeResponse with Gson under "response", the key that
     * onNewIntent and getResponseFromIntent read. It adds FLAG_ACTIVITY_NEW_TASK before starting.
     */
    public void startWithResponse(Intent intent) {
        String json = GsonParser.getInstance().toJson(this.challengeResponse);
        Bundle bundle = new Bundle();
        bundle.putString("response", json);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
