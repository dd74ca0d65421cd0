/*
 * Runs the app-lock prompt logic: startAuthentication first calls configureFallback to rebuild
 * screenLockOptions, then either has the activity start its own prompt (when no reauth operation
 * id exists) or opens the reauth shield for a result. The isProcessing flag, set once by
 * startProcessing, changes the fallback text and turns shouldShowFaceAuth off. Other helpers clear
 * shared static lock flags, record session times and report face status as a label.
 */
package com.quanerex.android.security.security_ui.presentation.applock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ScreenLockTracker;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.UpdateLastSessionRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

import java.util.Objects;

public final class AppLockPresenter {

    /**
     * Android hands this code back with the shield's result so the activity can tell it apart from
     * other results.
     */
    private static final int FACETEC_FALLBACK_REQUEST_CODE = 5647;

    public final AppLockActivity activity;
    public final ScreenLockInformationProvider lockInfoProvider;
    public final SecurityUiTracker eventTracker;
    public final ScreenLockTracker securityPreferences;
    public final ReauthProvider siteProvider;
    public final OperationPreferences sessionIdProvider;
    public final FaceStatusRepository faceStatusRepository;
    public final UpdateLastSessionRepository updateSessionRepository;
    public final RemoteConfig remoteConfig;
    /**
     * Only startProcessing sets this in this class, and nothing here clears it.
     */
    public boolean isProcessing;
    public boolean isLocked;
    public boolean hasPendingReauth;
    public boolean sessionRefreshPending;
    public boolean isFinished;
    public boolean isCancelled;
    public long lastUpdateTime;
    public UserSessionData screenLockOptions;
    public int retryCount;
    public Thread authThread;
    public int lastResult;
    /**
     * Set by the first no-id startAuthentication; later no-id calls set retryRequested instead of
     * starting the activity prompt again.
     */
    public boolean shieldDisplayed;
    public boolean retryRequested;
    public int attempts;
    public LockoutCountDownTimer sessionTask;

    public AppLockPresenter(AppLockActivity appLockActivity, ScreenLockInformationProvider screenLockInformationProvider, SecurityUiTracker tracker, ScreenLockTracker screenLockTracker, ReauthProvider proxyHolder, OperationPreferences operationPreferences, FaceStatusRepository faceStatusRepository2, UpdateLastSessionRepository updateLastSessionRepository, RemoteConfig remoteConfig2, long j) {
        this.activity = appLockActivity;
        this.lockInfoProvider = screenLockInformationProvider;
        this.eventTracker = tracker;
        this.securityPreferences = screenLockTracker;
        this.siteProvider = proxyHolder;
        this.sessionIdProvider = operationPreferences;
        this.faceStatusRepository = faceStatusRepository2;
        this.updateSessionRepository = updateLastSessionRepository;
        this.remoteConfig = remoteConfig2;
        this.lastUpdateTime = j;
        this.sessionTask = new LockoutCountDownTimer(this);
    }

    /**
     * Targets an in-app security-ui URI with the current operation id and resource ids for title,
     * button and image; the description extra is 0, Android's null resource id. REORDER_TO_FRONT
     * reuses an existing shield activity instead of stacking another.
     */
    public final void launchReauthShield() {
        String reauthOperationId = this.sessionIdProvider.getReauthOperationId();
        Uri parse = Uri.parse("security-ui://reauth-shield");
        Intent safeIntent = new SafeIntent(this.activity.getApplicationContext(), parse);
        safeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        safeIntent.putExtra("operation_id", reauthOperationId);
        safeIntent.putExtra("reauth_shield_title", R.string.security_ui_face_title);
        safeIntent.putExtra("reauth_shield_description", 0);
        safeIntent.putExtra("reauth_shield_cta", R.string.security_ui_lockout_facetec_button);
        safeIntent.putExtra("reauth_shield_image", R.drawable.security_ui_ic_face_shield);
        this.activity.startActivityForResult(safeIntent, FACETEC_FALLBACK_REQUEST_CODE);
    }

    /**
     * Availability is checked first, so the remote flag is read only when face check is available.
     */
    public final boolean isFaceTecApplockEnabled() {
        boolean isFaceTecAvailable = this.lockInfoProvider.isFaceTecAvailable();
        if (isFaceTecAvailable) {
            Objects.requireNonNull(this.remoteConfig);
            return FeatureFlags.isFlagEnabled("security_preferences_use_facetec_applock", true);
        }
        return false;
    }

    /**
     * Null and empty ids both count as absent.
     */
    public final boolean hasSessionId() {
        String reauthOperationId = this.sessionIdProvider.getReauthOperationId();
        return reauthOperationId != null && !reauthOperationId.isEmpty();
    }

    /**
     * With a device screen lock, the text depends on isProcessing, and resultCode becomes 2 only
     * if not processing, the fallback is hidden remotely and face check is available. Without one,
     * options change only on Android 10 (API 29) with z true, face check and biometrics present
     * and the flag on; e.g. the same device on API 30 keeps the constructor defaults.
     */
    public final void configureFallback(boolean z) {
        boolean hasDeviceScreenLock = this.lockInfoProvider.hasDeviceScreenLock();
        boolean isFaceTecAvailable = this.lockInfoProvider.isFaceTecAvailable();
        boolean hasBiometrics = this.lockInfoProvider.hasBiometrics();
        UserSessionData userSessionData = new UserSessionData("app-screen-lock");
        if (hasDeviceScreenLock) {
            boolean z2 = this.isProcessing;
            userSessionData.attempts = z2 ? R.string.security_ui_custom_fallback : R.string.security_ui_custom_no_text_fallback;
            if (!z2 && this.remoteConfig.isFallbackAppLockHidden() && isFaceTecAvailable) {
                userSessionData.resultCode = 2;
            }
        } else if (z && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isFaceTecAvailable && hasBiometrics) {
            if (FeatureFlags.isFlagEnabled("security_preferences_hide_fallback_ppp_on_init", this.remoteConfig.isResourceEnabled(R.bool.security_ui_applock_hide_fallback_ppp_on_init))) {
                userSessionData.attempts = R.string.security_ui_custom_no_text_fallback;
                userSessionData.trusted = true;
            }
        }
        this.screenLockOptions = userSessionData;
    }

    /**
     * configureFallback runs first so screenLockOptions is current before any prompt starts. Every
     * no-id call starts a new BiometricAnomalyRunnable thread and overwrites authThread; with an
     * id, only the shield opens.
     */
    public final void startAuthentication(boolean z) {
        configureFallback(z);
        if (!hasSessionId()) {
            if (this.shieldDisplayed) {
                this.retryRequested = true;
            } else {
                this.shieldDisplayed = true;
                this.activity.startAuthentication();
            }
            this.authThread = new Thread(new BiometricAnomalyRunnable(this, 1));
            this.authThread.start();
            return;
        }
        launchReauthShield();
    }

    /**
     * Same conditions that give resultCode 2 in configureFallback, plus the face flag from
     * isFaceTecApplockEnabled.
     */
    public final boolean shouldShowFaceAuth() {
        return !this.isProcessing && this.lockInfoProvider.hasDeviceScreenLock() && this.remoteConfig.isFallbackAppLockHidden() && isFaceTecApplockEnabled();
    }

    /**
     * Only the first call shows the fallback view and sends the tracker event; later calls do
     * nothing.
     */
    public final void startProcessing() {
        if (!this.isProcessing) {
            this.isProcessing = true;
            this.activity.binding.fallbackView.setVisibility(View.VISIBLE);
            this.eventTracker.B(this.lockInfoProvider).send();
        }
    }

    /**
     * These are process-wide statics, so the reset is seen by every reader, not just this screen.
     */
    public final void resetSecurityFlags() {
        ScreenLockState screenLockState = ScreenLockState.instance;
        screenLockState.stopped = false;
        screenLockState.trustedLoginApplied = false;
        screenLockState.lockSuppressed = false;
        LandingUtils.enabled = false;
    }

    /**
     * lastAttemptTime gets the current wall-clock time in milliseconds.
     */
    public final void onSessionUpdated(boolean z) {
        this.sessionRefreshPending = z;
        this.updateSessionRepository.updateSessionTime(this.activity.getApplicationContext());
        LockTimeTracker lockTimeTracker = this.lockInfoProvider.lockTimeTracker;
        lockTimeTracker.lastAttemptTime = System.currentTimeMillis();
    }

    /**
     * 'unknown' when face status cannot be read, else 'enabled' or 'disabled' by face check
     * availability.
     */
    public final String getFaceStatusLabel() {
        return this.lockInfoProvider.isFaceStatusAvailable() ? this.lockInfoProvider.isFaceTecAvailable() ? "enabled" : "disabled" : "unknown";
    }
}
