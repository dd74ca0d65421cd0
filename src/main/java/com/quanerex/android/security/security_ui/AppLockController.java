/*
 * Chooses how the app lock is shown. When a reauth operation id is stored, showScreenLock opens
 * the reauth shield screen. Otherwise it builds a UserSessionData and passes it to the
 * repository's launchFlow; the session's fallback text, result code and trusted flag depend on
 * device lock state, FaceTec, wasFaceEnabled and flags. RiskResultContinuation writes back into
 * this controller: it clears isLoading, sets hasNoConnection and saves the operation id that
 * hasOperationId later reads.
 */
package com.quanerex.android.security.security_ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.facebook.appevents.ondeviceprocessing.e;
import com.tortadex.driver.R;
import com.tortadex.android.its.ui.MultiTargetCountDownTimer;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.liveness_detection.liveness.activities.DispatchRunnable;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ScreenLockTracker;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.Objects;

public final class AppLockController {
    public final AppLockActivity activity;
    /**
     * Set by RiskResultContinuation when the risk check fails with NO_CONNECTION; nothing in this
     * class clears it.
     */
    public boolean hasNoConnection;
    /**
     * Holds the reauth operation id: RiskResultContinuation saves it, and hasOperationId and
     * startReauthShield read it.
     */
    public final OperationPreferences operationIdSource;
    public final e tracker;
    public final FaceStatusRepository faceStatusRepository;

    public final RemoteConfig remoteConfig;
    public final ProxyHolder site;
    public int attemptCount;
    /**
     * FaceTec lock state from the last refreshFaceEnabled call; it starts false, so the first
     * refresh that finds FaceTec enabled counts as a change.
     */
    public boolean wasFaceEnabled;

    public final ScreenLockInformationProvider screenLockInformationProvider;
    public boolean isPending;
    /**
     * Set when showScreenLock starts a flow launch; while it is true, later calls set
     * hasPendingRetry instead of launching again.
     */
    public boolean isLaunching;
    public int retryCount;
    public boolean hasPendingRetry;

    public MultiTargetCountDownTimer shieldRunnable;
    public Thread launchThread;

    public boolean isLoading;
    public boolean isChecking;
    public final ScreenLockTracker preferences;


    public AppLockController(final AppLockActivity activity,
                             final ScreenLockInformationProvider screenLockInformationProvider,
                             final e tracker,
                             final ScreenLockTracker preferences,
                             final ProxyHolder site,
                             final OperationPreferences preferencesFactory,
                             final FaceStatusRepository faceStatusRepository,
                             final RemoteConfig remoteConfig) {
        this.activity = activity;
        this.screenLockInformationProvider = screenLockInformationProvider;
        this.tracker = tracker;
        this.preferences = preferences;
        this.site = site;
        operationIdSource = preferencesFactory;
        this.faceStatusRepository = faceStatusRepository;
        this.remoteConfig = remoteConfig;
        shieldRunnable = new MultiTargetCountDownTimer(this, 3);
    }

    public final void startReauthShield() {
        // showScreenLock only calls this when hasOperationId is true, so on that path the
        // operation_id extra is non-empty.
        final String reauthOperationId = operationIdSource.getReauthOperationId();
        final SafeIntent safeIntent = new SafeIntent(activity.getApplicationContext(), Uri.parse("security-ui://reauth-shield"));
        // REORDER_TO_FRONT brings an existing shield activity in the task forward instead of
        // stacking a second one.
        safeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        safeIntent.putExtra("operation_id", reauthOperationId);
        safeIntent.putExtra("reauth_shield_title", R.string.security_ui_face_title);
        safeIntent.putExtra("reauth_shield_description", 0);
        safeIntent.putExtra("reauth_shield_cta", R.string.security_ui_lockout_facetec_button);
        safeIntent.putExtra("reauth_shield_image", R.drawable.security_ui_ic_face_shield);
        activity.startActivityForResult(safeIntent, 5647);
    }

    /**
     * True only when the provider reports FaceTec available and the
     * security_preferences_use_facetec_applock flag is on, with true as the flag's default. The
     * flag is not queried when FaceTec is unavailable, and a null remoteConfig makes
     * requireNonNull throw.
     */
    public final boolean isFaceTecEnabled() {
        boolean isFlagEnabled = false;
        if (screenLockInformationProvider.isFaceTecAvailable()) {
            final RemoteConfig remoteConfig = this.remoteConfig;
            Objects.requireNonNull(remoteConfig);
            isFlagEnabled = FeatureFlags.isFlagEnabled("security_preferences_use_facetec_applock", true);
        }
        return isFlagEnabled;
    }

    public final boolean hasOperationId() {
        final String reauthOperationId = operationIdSource.getReauthOperationId();
        return reauthOperationId != null && !reauthOperationId.isEmpty();
    }

    /**
     * Without a stored operation id, b only matters when no device lock is set, where it allows
     * the Android 10 path that may hide the fallback. A new launchThread starts on every call
     * without an id, including the pending-retry case.
     */
    public final void showScreenLock(final boolean b) {
        if (!this.hasOperationId()) {
            if (this.isLaunching) {
                this.hasPendingRetry = true;
            }
            else {
                this.isLaunching = true;
                final ScreenLockInformationProvider screenLockInformationProvider = this.screenLockInformationProvider;
                final AppLockActivity activity = this.activity;
                final boolean screenLockSet = screenLockInformationProvider.isScreenLockSet();
                final boolean faceTecAvailable = screenLockInformationProvider.isFaceTecAvailable();
                final boolean biometricAvailable = screenLockInformationProvider.isBiometricAvailable();
                final UserSessionData userSessionData = new UserSessionData("app-screen-lock");
                int customNoTextFallback = R.string.security_ui_custom_no_text_fallback;
                // With a device lock set: if wasFaceEnabled is true the text is custom_fallback.
                // If it is false the text is the no-text fallback, and resultCode becomes 2 when
                // remote config also hides the fallback and FaceTec is available.
                if (screenLockSet) {
                    userSessionData.attempts = this.wasFaceEnabled ? R.string.security_ui_custom_fallback : customNoTextFallback;
                    if (!this.wasFaceEnabled && this.remoteConfig.isFallbackAppLockHidden() && faceTecAvailable) {
                        userSessionData.resultCode = 2;
                    }
                }
                else if (b && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && faceTecAvailable && biometricAvailable) {
                    final Context applicationContext = activity.getApplicationContext();
                    // The resource boolean is the default and a registered FlagProvider overrides
                    // it; the final value is tracked whether or not a provider exists.
                    boolean hideFallbackPppOnInit = activity.getResources().getBoolean(R.bool.security_ui_applock_hide_fallback_ppp_on_init);
                    LandingUtils.checkParameterNotNull(applicationContext, "context");
                    final FlagProvider flagProvider = FeatureFlags.flagProvider;
                    if (flagProvider != null) {
                        hideFallbackPppOnInit = flagProvider.isFlagEnabled(applicationContext, "security_preferences_hide_fallback_ppp_on_init", hideFallbackPppOnInit);
                    }
                    FeatureFlags.trackFlag("security_preferences_hide_fallback_ppp_on_init", hideFallbackPppOnInit);
                    if (hideFallbackPppOnInit) {
                        userSessionData.attempts = R.string.security_ui_custom_no_text_fallback;
                        userSessionData.trusted = true;
                    }
                }
                ((RemedyDataRepository)screenLockInformationProvider.dataRepository).launchFlow(activity, userSessionData, 999);
            }
            (this.launchThread = new Thread(new DispatchRunnable(this, 18))).start();
        }
        else {
            this.startReauthShield();
        }
    }

    /**
     * Recomputes wasFaceEnabled as device lock set and FaceTec enabled. Only a false-to-true
     * change shows faceView and sends the tracker event; a true-to-false change updates the field
     * but leaves the view as it was.
     */
    public final void refreshFaceEnabled() {
        final boolean wasFaceEnabled = this.wasFaceEnabled;
        final boolean wasFaceEnabled2 = screenLockInformationProvider.isScreenLockSet() && this.isFaceTecEnabled();

        this.wasFaceEnabled = wasFaceEnabled2;
        if (wasFaceEnabled2 && !wasFaceEnabled) {
            activity.binding.faceView.setVisibility(View.VISIBLE);
            tracker.B(screenLockInformationProvider).send();
        }
    }

    /**
     * Clears three flags on the shared ScreenLockState singleton and the static
     * LandingUtils.enabled, so every holder of that global state sees the reset.
     */
    public final void resetAppLockState() {
        final ScreenLockState instance = ScreenLockState.INSTANCE;
        instance.stopped = false;
        instance.trustedLoginApplied = false;
        instance.lockSuppressed = false;
        LandingUtils.enabled = false;
    }
}
