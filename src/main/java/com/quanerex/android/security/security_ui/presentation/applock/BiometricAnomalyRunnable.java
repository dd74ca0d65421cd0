/*
 * Deferred presenter work chosen by an action number. Action 0 reports a session update of false;
 * AppLockActivity.onCancel posts it with a 15-second delay. Any other action checks whether device
 * authentication changed or a biometric anomaly is stored. If so, it either registers the anomaly
 * with the risk manager, with an AppLockRiskContinuation to receive the answer, or clears it, and
 * in both cases tracks the change.
 */
package com.quanerex.android.security.security_ui.presentation.applock;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.risk_management.riskmanagement.RMAnomalyManager;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMOSBiometricAnomalyData;
import com.quanerex.android.userbiometric.UserBiometricUtils;

import java.util.Objects;

public final class BiometricAnomalyRunnable implements Runnable {

    public final int action;
    public final AppLockPresenter presenter;

    public BiometricAnomalyRunnable(AppLockPresenter presenter, int i) {
        this.action = i;
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.presenter.onSessionUpdated(false);
                return;
            default:
                final AppLockPresenter appLockPresenter = this.presenter;
                // All inputs are read up front, though they are used only when a change or anomaly
                // is found.
                final boolean authenticationHasChanged = UserBiometricUtils.authenticationHasChanged(appLockPresenter.activity);
                final boolean hasBiometricAnomaly = appLockPresenter.lockInfoProvider.hasBiometricAnomaly();
                final String osStatus = appLockPresenter.lockInfoProvider.securityPreferences.getStoredOsStatus();
                final String osStatusLabel = appLockPresenter.lockInfoProvider.securityPreferences.getDeviceSecurityStatus();
                final boolean biometricLocked = appLockPresenter.lockInfoProvider.isBiometricLocked();
                if (authenticationHasChanged || hasBiometricAnomaly) {
                    // Reporting to risk management needs the resource flag, the
                    // "rmf_anomaly_action" feature flag (default false) and a stored OS status; if
                    // any is missing, the anomaly is only cleared.
                    final boolean b = appLockPresenter.remoteConfig.isResourceEnabled(R.bool.security_ui_biometric_change_anomaly_enabled) &&
                        FeatureFlags.isFlagEnabled("rmf_anomaly_action", false);
                    if (b && osStatus != null) {
                        final RMOSBiometricAnomalyData data = new RMOSBiometricAnomalyData(
                            osStatus,
                            osStatusLabel,
                            authenticationHasChanged,
                            biometricLocked
                        );
                        Objects.requireNonNull(appLockPresenter.remoteConfig);
                        // isLocked comes from the wait-risk-response flag (default false) and
                        // isFinished is cleared. While isLocked stays true, a success in
                        // AppLockResultRunnable shows the network error layout instead of
                        // finishing.
                        appLockPresenter.isLocked = FeatureFlags.isFlagEnabled("security_preferences_wait_risk_response", false);
                        appLockPresenter.isFinished = false;
                        final AppLockRiskContinuation riskResultContinuation = new AppLockRiskContinuation(appLockPresenter);
                        final RMAnomalyManager riskManager = RMAnomalyManager.instance;
                        // The manager is assigned in AppLockActivity.onCreate; if it is null, this
                        // path throws instead of registering.
                        if (riskManager == null) {
                            LandingUtils.throwUninitialized("riskManager");
                            throw null;
                        }
                        riskManager.registerAnomalyChange(data, riskResultContinuation);
                    } else {
                        appLockPresenter.lockInfoProvider.clearAnomaly(appLockPresenter.activity);
                    }
                    // Tracked whether the anomaly was reported or cleared.
                    appLockPresenter.securityPreferences.trackOsBiometricsChanged().send();
                }
                return;
        }
    }
}
