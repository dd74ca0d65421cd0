package com.quanerex.android.security.security_ui.provider;

import android.content.Context;

import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.userbiometric.CryptoUtils;

/**
 * What the security screens know of the logged-in user's screen lock: the device's lock and
 * biometrics, the user's face validation status, failed attempts and biometric anomalies, read
 * from the security preferences.
 */
public final class ScreenLockInformationProvider {

    /** The device locks biometrics after this many failed attempts in a row. */
    public static final long MAX_FAILED_ATTEMPTS = 5L;
    static final String FAILED_ATTEMPTS = "user.consecutive.screenlock.failed.{0}";
    static final String LOGOUT_TITLE = "user.screenlock.logout.title.{0}";

    public final SecurityPreferencesManager securityPreferences = SecurityPreferencesManager.instance;
    public final LockTimeTracker lockTimeTracker = LockTimeTracker.getInstance();

    public boolean hasDeviceScreenLock() {
        return securityPreferences.isBasicScreenlockAvailable();
    }

    public boolean hasBiometrics() {
        return securityPreferences.isFingerprintAvailable();
    }

    public boolean isFaceTecAvailable() {
        String userId = securityPreferences.getUserId();
        return userId != null && SecurityPreferences.instance.hasFaceTec(userId);
    }

    public boolean isFaceStatusAvailable() {
        String userId = securityPreferences.getUserId();
        return userId != null && SecurityPreferences.instance.containsKey(SecurityPreferences.HAVE_FACETEC, userId);
    }

    public void saveFaceStatus(FaceStatus status, String from) {
        String userId = securityPreferences.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor(SecurityPreferences.HAVE_FACETEC, userId,
                Boolean.TRUE.equals(status.getEnabled()));
            SecurityPreferences.instance.putLongFor("user.facetec.lastCheck.{0}", userId, System.currentTimeMillis());
        }
    }

    public void registerFailedAttempt() {
        String userId = securityPreferences.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putLongFor(FAILED_ATTEMPTS, userId,
                SecurityPreferences.instance.getLongFor(FAILED_ATTEMPTS, userId) + 1);
        }
    }

    public void resetFailedAttempts() {
        String userId = securityPreferences.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putLongFor(FAILED_ATTEMPTS, userId, 0L);
        }
    }

    public boolean isBiometricLocked() {
        String userId = securityPreferences.getUserId();
        return userId != null && SecurityPreferences.instance.getLongFor(FAILED_ATTEMPTS, userId) >= MAX_FAILED_ATTEMPTS;
    }

    /** The time of the last passed screen lock, which the flow lock's window counts from. */
    public void saveSuccessfulValidation() {
        lockTimeTracker.lastValidatedAt = System.currentTimeMillis();
        resetFailedAttempts();
    }

    /** A change of the device's authentication that the biometric key recorded and no check has reported yet. */
    public boolean hasBiometricAnomaly() {
        return securityPreferences.securityService.context.getSharedPreferences("BIOMETRICS_PREFERENCES", 0).getBoolean("KEY_CREATED", false);
    }

    public void clearAnomaly(Context context) {
        CryptoUtils.getInstance().setKeyCreated(context, false);
    }

    public String getScreenlockLogoutTitle() {
        String userId = securityPreferences.getUserId();
        return userId == null ? null : SecurityPreferences.instance.getStringFor(LOGOUT_TITLE, userId);
    }
}
