/*
 * Runs a screen-lock challenge whose transaction_id and callback come from the intent's data URI.
 * onCreate builds a ChallengePresenter and validates it. On failure it renders the error context
 * into the content view and skips the layout. On success it inflates the layout, may fetch
 * challenge info, shows a title and starts the authentication inherited from
 * BiometricAuthActivity. Base-class callbacks report each result to the tracker, and a successful
 * step sends the finish request. The shared ScreenLockState flag is raised before system
 * authentication is launched and lowered once a result arrives.
 */
package com.quanerex.android.security.security_preferences.challenge;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.appevents.iap.k;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ValidationMethod;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.api.ChallengeInfoRepository;
import com.quanerex.android.security.security_preferences.api.ChallengeInfoScreen;
import com.quanerex.android.security.security_preferences.api.ChallengeScreen;
import com.quanerex.android.security.security_preferences.api.FinishChallengeRepository;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeRequest;
import com.quanerex.android.security.security_preferences.challenge.tracks.ChallengeTrackBuilder;
import com.quanerex.android.security.security_preferences.challenge.tracks.ChallengeTracker;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.userbiometric.BiometricAuthActivity;

public class ScreenLockChallengeActivity extends BiometricAuthActivity implements ChallengeScreen, ChallengeInfoScreen {
    public static final int DEFAULT_INDEX = 0;
    private static final String KEY_CHALLENGE_START_MILLIS = "challenge_start_millis";

    /**
     * Created in onCreate before super.onCreate runs. Every override below dereferences it, so
     * none of them may run before that point.
     */
    public ChallengePresenter challengeController;
    /**
     * Assigned only on the valid-parameter path of onCreate.
     */
    public FrameLayout networkErrorLayout;
    public ViewGroup contentContainer;
    public AndesTextView titleTextView;
    /**
     * Holds the view from the most recent showLoadingIndicator call, which is the one
     * hideLoadingIndicator removes.
     */
    public View loadingView;

    @Override
    public final void reset() {
        super.reset();
        // The flag is raised after the base reset and lowered again in onAttemptsChanged or
        // onStepChanged when a result arrives.
        ScreenLockState.instance.skipNextCheck = true;
    }

    @Override
    public final void onAttemptsChanged(int attempt) {
        ScreenLockState.instance.skipNextCheck = false;
        // Reports a failed attempt, and the attempt code selects the error label in trackEnd: 0 is
        // tracked as user_cancelled.
        challengeController.trackEnd("error", attempt, null, hasTitle());
    }

    @Override
    public final boolean canFallback() {
        return false;
    }

    @Override
    public final boolean isBiometricEnabled() {
        // Negated because validate() returns true on failure.
        return !challengeController.validate();
    }

    @Override
    public final void launchDeviceCredential() {
        super.launchDeviceCredential();
        ScreenLockState.instance.skipNextCheck = true;
    }

    @Override
    public final void onStepChanged(int step) {
        ScreenLockState.instance.skipNextCheck = false;
        // step is the method code. It is stored in the request so the finish call carries it, and
        // it is also tracked as screenlock_method_used.
        challengeController.request.setScreenlockMethodUsed(ValidationMethod.getByCode(step));
        challengeController.trackEnd("success", -1, step, hasTitle());
        showLoadingIndicator();
        FinishChallengeRepository finishRepository = challengeController.apiCaller;
        // When offline, the loader is removed and a snackbar is shown without closing the screen.
        // Its code -1 still reaches the finish event because it is non-null.
        if (finishRepository.isNetworkAvailable(challengeController.activity.getApplicationContext())) {
            finishRepository.registerOnBus();
            finishRepository.api.finishScreenlockChallenge(challengeController.request);
        } else {
            ScreenLockChallengeActivity screen = (ScreenLockChallengeActivity) finishRepository.challengeScreen;
            screen.hideLoadingIndicator();
            screen.showErrorSnackbar("internal_server_error", false, -1);
        }
    }

    @Override
    public final boolean isSupported() {
        return challengeController.remoteConfig.isBiometricPromptEnabled();
    }

    @Override
    public final boolean canAuthenticateStrong() {
        return challengeController.remoteConfig.isOnlyStrongBiometric();
    }

    @Override
    public final boolean isForcedIntent() {
        return challengeController.securityConfig.shouldForceAuthenticate();
    }

    @Override
    public final int getAttempts() {
        return challengeController.fallbackDisabled ? R.string.security_preferences_challenge_fallback_disabled_text : 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Taken before setContentView, so the error path, which never sets a layout, still has a
        // container for the error view and for snackbars.
        contentContainer = findViewById(android.R.id.content);

        hasStarted = true;
        // Both query parameters are null when the intent has no data URI, and validate then
        // reports "02".
        challengeController = new ChallengePresenter(this,
                new RemoteConfig(getApplicationContext()),
                SecurityPreferencesManager.instance,
                getQueryParam("transaction_id"),
                getQueryParam("callback"),
                new ChallengeTracker(new ChallengeTrackBuilder(SecurityPreferencesManager.instance)),
                new ScreenlockChallengeRequest(),
                new FinishChallengeRepository(this),
                new ChallengeInfoRepository(this));

        // Validated once here, before super.onCreate, and the outcome decides which UI is built.
        final boolean hasError = challengeController.validate();

        ChallengeTracker tracker = challengeController.tracker;
        // Restores the challenge start across recreation, so challenge_time covers the whole
        // challenge. A value of 0 means not yet started and is replaced by the current time.
        if (savedInstanceState != null) {
            tracker.challengeStartMillis = savedInstanceState.getLong(KEY_CHALLENGE_START_MILLIS, 0L);
        }
        if (tracker.challengeStartMillis == 0L) {
            tracker.challengeStartMillis = System.currentTimeMillis();
        }

        // The view event is sent only on first creation, not after recreation.
        if (savedInstanceState == null) {
            tracker.tracker.trackView("/screenlock/challenge", challengeController.transactionId)
                    .withData("valid_params", !hasError)
                    .send();
        }

        if (hasError) {
            // On invalid input, nothing beyond the error display is set up: no layout, no
            // listener, no trackStart.
            k.K(contentContainer, null, challengeController.error);
        } else {

            challengeController.request.setTransactionId(challengeController.transactionId);
            setContentView(R.layout.security_preferences_challenge_activity);
            networkErrorLayout = findViewById(R.id.fl_net_error);
            networkErrorLayout.setVisibility(View.GONE);

            titleTextView = findViewById(R.id.security_preferences_title_text_view);

            // Id 0 makes the button restart timing and then authentication for each retry.
            findViewById(R.id.security_preferences_continue_button)
                    .setOnClickListener(new ActionClickListener(this, 0));

            challengeController.trackStart();
        }

        // Runs after the presenter exists and, on the valid path, after the layout has been set.
        super.onCreate(savedInstanceState);

        if (!hasError) {
            // The info fetch needs a transaction id and the remote flag, which defaults to
            // enabled. Without either, the title is shown straight away.
            if (challengeController.transactionId != null
                    && FeatureFlags.isFlagEnabled("security_preferences_get_challenge_info", true)) {
                challengeController.activity.showLoadingIndicator();
                ChallengeInfoRepository infoRepository = challengeController.apiService;
                // When online, the method returns after sending the request without calling
                // showTitle, so authentication does not start on this path. When offline, it falls
                // back to showTitle, which starts authentication.
                if (infoRepository.isNetworkAvailable(challengeController.activity)) {
                    infoRepository.registerOnBus();
                    infoRepository.api.getScreenlockChallengeInfo(challengeController.transactionId);
                    return;
                }
                ScreenLockChallengeActivity screen = (ScreenLockChallengeActivity) infoRepository.challengeInfoScreen;
                screen.hideLoadingIndicator();
                screen.showTitle();
                return;
            }
            challengeController.activity.showTitle();
        }
    }

    @Override
    public final void onStart() {
        // Marks the shared state as started before the base onStart runs.
        ScreenLockState.instance.started = true;
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the original challenge start after recreation.
        outState.putLong(KEY_CHALLENGE_START_MILLIS, challengeController.tracker.challengeStartMillis);
    }

    public final String getQueryParam(String paramName) {
        Uri intentData = getIntent().getData();
        // Returns null when the intent carries no data URI or lacks the parameter.
        return intentData != null ? intentData.getQueryParameter(paramName) : null;
    }

    public final void showTitle() {
        // validate() is re-run because the title depends on the current config. No fingerprint
        // gives the no-fingerprint text; otherwise a disabled fallback gives the no_ppp text, else
        // the default title.
        if (titleTextView != null && !challengeController.validate()) {
            titleTextView.setText(!challengeController.securityConfig.isFingerprintAvailable() ? R.string.security_preferences_challenge_activity_no_fingerprint_title :
                    (challengeController.fallbackDisabled ? R.string.security_preferences_challenge_activity_no_ppp_title : R.string.security_preferences_challenge_activity_title)
            );
        }
        // Authentication starts even when no title could be set.
        startAuthentication();
    }

    public final void showNetworkError(final View.OnClickListener continueAction, final String errorCodeContextId) {
        // Builds the SLK error context from the given id, tracks the error view, and makes the
        // layout visible before rendering into it.
        final ErrorCodeContext errorCodeContext = new ErrorCodeContext("SLK", errorCodeContextId, null, null, null);
        challengeController.tracker.tracker.trackView("/screenlock/challenge/error", challengeController.transactionId).send();
        networkErrorLayout.setVisibility(View.VISIBLE);
        k.K(networkErrorLayout, continueAction, errorCodeContext);
    }

    public final void showErrorSnackbar(String result, boolean shouldClose, Integer errorCode) {
        // Always shows the general error text. result and errorCode only feed tracking through the
        // callback.
        com.quanerex.android.andesui.snackbar.SnackbarView snackbarView = new com.quanerex.android.andesui.snackbar.SnackbarView(getApplicationContext(), contentContainer, AndesSnackbarType.ERROR, getString(R.string.security_preferences_error_general), AndesSnackbarDuration.SHORT);
        snackbarView.f(new ChallengeSnackbarCallback(this, shouldClose, result, errorCode));
        snackbarView.k();
    }

    public final void showLoadingIndicator() {
        // Inflated against the content container without being attached, then added on top of the
        // current content.
        loadingView = getLayoutInflater().inflate(R.layout.security_preferences_fullscreen_loading_indicator, contentContainer, false);
        contentContainer.addView(loadingView);
    }

    public final void hideLoadingIndicator() {
        contentContainer.removeView(loadingView);
    }

    public final void closeWithError(String error) {
        // Hides the network error layout, tracks the finish with the error string as result and no
        // code, then ends the activity.
        networkErrorLayout.setVisibility(View.GONE);
        challengeController.tracker.sendFinishEvent(challengeController.transactionId, error, null);
        finish();
    }

}
