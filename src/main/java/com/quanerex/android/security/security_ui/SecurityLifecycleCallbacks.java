package com.quanerex.android.security.security_ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.api.SecurityStatusRepository;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerActivity;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerLauncher;
import com.quanerex.android.userbiometric.BiometricAuthActivity;

/**
 * Puts the security blockers in front of the app. When an activity of a logged-in user resumes,
 * the user's security status is refreshed from the server once its refresh time has passed
 * (SecurityStatusRepository keeps the block type that the server asks for), and the blocker that
 * the stored status calls for opens in place of the activity. The security screens themselves are
 * never blocked.
 */
public final class SecurityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ScreenLockInformationProvider informationProvider = new ScreenLockInformationProvider();
    public final SecurityStatusRepository statusRepository = new SecurityStatusRepository(this);

    @Override
    public void onActivityResumed(Activity activity) {
        String userId = informationProvider.getUserId();
        if (userId == null || activity instanceof SecurityBlockerActivity || activity instanceof BiometricAuthActivity
            || activity instanceof ReauthShieldActivity) {
            return;
        }
        long lastCheck = SecurityPreferences.instance.getLongFor("user.candidate.blocking.lastCheck.{0}", userId);
        if (System.currentTimeMillis() - lastCheck >= SecurityPreferences.instance.getLongWithDefault("user.refresh.time.{0}", userId, 86400000L)) {
            SecurityPreferences.instance.putLongFor("user.candidate.blocking.lastCheck.{0}", userId, System.currentTimeMillis());
            statusRepository.checkSecurityStatus(activity);
        }
        int code = getBlockerType(userId);
        if (code != 0) {
            new SecurityBlockerLauncher(informationProvider).launchBlockerScreen(activity, code);
        }
    }

    /** The blocker that the stored status calls for, 0 for none. */
    public int getBlockerType(String userId) {
        SecurityPreferences preferences = SecurityPreferences.instance;
        if (informationProvider.isBlockingCandidate() && !informationProvider.hasDeviceScreenLock()) {
            return 9;
        }
        if (informationProvider.isAutoEnrollCandidate()) {
            return 8;
        }
        if (informationProvider.isInvitationAllowed() && informationProvider.hasDeviceScreenLock() && !informationProvider.hasBiometrics()) {
            if (preferences.getBooleanFor("user.ask.active.biometric.retry.{0}", userId)) {
                return 18;
            }
            if (preferences.getBooleanFor("user.ask.active.biometric.invitation.{0}", userId)) {
                return 17;
            }
        }
        if (preferences.isFallbackDisabled(userId) && !informationProvider.hasNoPpp()
            && !preferences.getBooleanFor("user.mixed.use.explored.{0}", userId)) {
            return informationProvider.isFaceTecAvailable() ? 14 : 20;
        }
        return 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
