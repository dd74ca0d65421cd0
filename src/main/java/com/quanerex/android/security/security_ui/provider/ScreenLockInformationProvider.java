package com.quanerex.android.security.security_ui.provider;

import android.content.Context;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.ScreenLockManager;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_preferences.track.EnrollmentType;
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
    static final String BLOCKING_CANDIDATE = "user.candidate.blocking.{0}";
    static final String FINGERPRINT_AUTO_ENROLL = "user.fingerprint.auto.enroll.{0}";
    static final String FACE_AUTO_ENROLL = "user.face.auto.enroll.{0}";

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
        return securityPreferences.securityService.context.getSharedPreferences("BIOMETRICS_PREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_CREATED", false);
    }

    public void clearAnomaly(Context context) {
        CryptoUtils.getInstance().setKeyCreated(context, false);
    }

    public String getScreenlockLogoutTitle() {
        String userId = securityPreferences.getUserId();
        return userId == null ? null : SecurityPreferences.instance.getStringFor(LOGOUT_TITLE, userId);
    }

    public String getUserId() {
        return securityPreferences.getUserId();
    }

    /** The user has the app lock on (enrolled at the backend for the app). */
    public boolean isAppLockEnabled() {
        return securityPreferences.isAppEnrolled();
    }

    public boolean isFlowLockEnabled() {
        return securityPreferences.isFlowEnrolled();
    }

    public void setFlowLockEnabled(boolean enabled) {
        securityPreferences.setFlowEnrolled(enabled);
    }

    /** The user confirmed the enrollment of both locks (or left it). */
    public void setEnrollmentConfirmed(boolean confirmed) {
        securityPreferences.setAppEnrolled(confirmed);
        securityPreferences.setFlowEnrolled(confirmed);
    }

    /** Turns both locks of the current user on or off. */
    public void setLocksEnabled(boolean enabled) {
        String userId = getUserId();
        if (userId != null) {
            SecurityPreferences.instance.setAppLock(userId, enabled);
            SecurityPreferences.instance.setFlowLock(userId, enabled);
        }
    }

    /** The device has a screen lock and the blocker turned the locks on: no blocker is due any more. */
    public void markSecurityActivated() {
        setLocksEnabled(true);
        setEnrollmentConfirmed(true);
        String userId = getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor(BLOCKING_CANDIDATE, userId, false);
        }
    }

    /** The server asked to block this user until the device is secured (block type SECURITY_BLOCKER). */
    public boolean isBlockingCandidate() {
        String userId = getUserId();
        return userId != null && SecurityPreferences.instance.getBooleanFor(BLOCKING_CANDIDATE, userId);
    }

    /** The server asked to enroll this user by itself (block type AUTO_ENROLL). */
    public boolean isAutoEnrollCandidate() {
        String userId = getUserId();
        return userId != null && SecurityPreferences.instance.getBooleanFor("user.candidate.auto.enroll.{0}", userId)
            && !SecurityPreferences.instance.getBooleanFor("user.auto.enrolled.{0}", userId);
    }

    /** A regulated user must secure the device: the blocker can't be closed. */
    public boolean isRegulated() {
        return isBlockingCandidate();
    }

    public boolean isCancelable() {
        return !isBlockingCandidate();
    }

    public boolean isOnboardingComplete() {
        return isAppLockEnabled() && isFlowLockEnabled();
    }

    public boolean isNewUserEnrollment() {
        return getOnboardingType() == ScreenLockManager.OnboardingType.FROM_REGIS;
    }

    public ScreenLockManager.OnboardingType getOnboardingType() {
        return securityPreferences.getOnboardingType();
    }

    public void setOnboardingType(ScreenLockManager.OnboardingType type) {
        securityPreferences.setOnboardingType(type);
    }

    /** The device's own lock screen (PIN, pattern or password) can't be used as the fallback. */
    public boolean hasNoPpp() {
        return securityPreferences.isPppDisabled();
    }

    /** The face status is unknown or older than a day. */
    public boolean shouldCheckFaceStatus() {
        return !isFaceStatusAvailable() || securityPreferences.isFacetecCheckExpired(86400000L);
    }

    public boolean isInvitationAllowed() {
        return FeatureFlags.isFlagEnabled("security_preferences_active_biometric_invitation", false);
    }

    public boolean hasStoredFingerprintAutoEnroll() {
        String userId = getUserId();
        return userId != null && SecurityPreferences.instance.containsKey(FINGERPRINT_AUTO_ENROLL, userId);
    }

    public boolean storedFingerprintAutoEnroll() {
        return SecurityPreferences.instance.getBooleanFor(FINGERPRINT_AUTO_ENROLL, getUserId());
    }

    public void setFingerprintAutoEnroll(boolean enabled) {
        putBoolean(FINGERPRINT_AUTO_ENROLL, enabled);
    }

    public boolean hasStoredFaceAutoEnroll() {
        String userId = getUserId();
        return userId != null && SecurityPreferences.instance.containsKey(FACE_AUTO_ENROLL, userId);
    }

    public boolean storedFaceAutoEnroll() {
        return SecurityPreferences.instance.getBooleanFor(FACE_AUTO_ENROLL, getUserId());
    }

    public void setFaceAutoEnroll(boolean enabled) {
        putBoolean(FACE_AUTO_ENROLL, enabled);
    }

    public void setMixedUseExplored(boolean explored) {
        putBoolean("user.mixed.use.explored.{0}", explored);
    }

    /** The user allowed the biometrics alone (no device-lock fallback) for the app lock. */
    public void setAuthorized(boolean authorized) {
        setFallbackAllowed(!authorized);
    }

    /** Whether the device's own lock screen may stand in for the biometrics (reported as a fallback change). */
    public void setFallbackAllowed(boolean allowed) {
        updateEnrollment(!allowed, EnrollmentType.AUTOENROLLED);
    }

    public void updateEnrollment(boolean fallbackDisabled, EnrollmentType type) {
        securityPreferences.trackFallbackChange(fallbackDisabled, type);
    }

    /** Whether the mixed-use question is still to be asked. */
    public void setSurveyPending(boolean pending) {
        String userId = getUserId();
        if (userId != null && pending) {
            SecurityPreferences.instance.setFallbackDisabled(userId, true);
        } else if (userId != null) {
            // Any stored value of the mark reads as pending, so an answered survey removes it.
            SecurityPreferences.instance.removeFor(SecurityPreferences.FALLBACK_DISABLED_KEY, userId);
        }
    }

    public void trackScreenLockStatus(boolean eligibleNewFlows, EnrollmentType type) {
        Melidata2.trackEvent("/screenlock/status").withData("os_status", securityPreferences.getDeviceSecurityStatus())
            .withData("eligible_new_flows", eligibleNewFlows).withData("enrollment_type", type.toString()).send();
    }

    private void putBoolean(String key, boolean value) {
        String userId = getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor(key, userId, value);
        }
    }
}
