/*
 * Reads and writes one logged-in user's screen lock settings and counters, and derives device
 * security states from the platform's biometric utilities. Many methods first resolve the user
 * with getUserId and do nothing, or return a default, when no one is logged in. Per-user values
 * live in the shared SecurityPreferences store under key patterns ending in "{0}".
 * updateBasicScreenlockCount and updateBiometricAutoEnrollment keep attempt counters that, once
 * past stored thresholds, turn on biometric invitations or disable the fallback;
 * trackFallbackChange records such changes. Flags read in the constructor stay fixed for the
 * instance's life, while the others are read on each call.
 */
package com.quanerex.android.security.security_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.domain.FallbackStatus;
import com.quanerex.android.security.security_preferences.data.localstorage.LocalStorageKeys;
import com.quanerex.android.security.security_preferences.data.localstorage.SecurityLocalStorageCatalog;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.security.security_preferences.track.EnrollmentType;
import com.quanerex.android.userbiometric.UserBiometricUtils;
import com.quanerex.android.userbiometric.UtilsSecurityService;

import java.text.MessageFormat;
import java.util.Objects;

public final class SecurityPreferencesManager {

    public static Boolean cachedEnabled;

    public static Long cachedTimestamp;

    /**
     * Read by trackFallbackChange in place of this, so it must be set before that method runs.
     */
    public static SecurityPreferencesManager instance;

    public String lastUserId;

    public UtilsSecurityService securityService;

    public RemoteConfig remoteConfig;

    public ScreenLockTracker tracker;

    public androidx.activity.result.contract.a blockTypeStore;

    public String platform;

    public boolean openingSettingsRevampEnabled;

    public boolean loginOnTrustedDeviceEnabled;

    /** How the last screen lock was passed (ValidationMethod's name). */
    public String validationMethod;

    public SecurityPreferencesManager(Context context) {
        SecurityLocalStorageCatalog securityLocalStorageCatalog = new SecurityLocalStorageCatalog();
        this.securityService = new UtilsSecurityService(context);
        this.remoteConfig = new RemoteConfig(context);
        this.tracker = new ScreenLockTracker();
        this.blockTypeStore = new androidx.activity.result.contract.a(securityLocalStorageCatalog);
        // The platform name comes from a string resource.
        this.platform = context.getResources().getString(R.string.security_preferences_platform);
        // Read once here, so later flag changes are not seen by this instance; the revamp needs
        // both flags on.
        this.openingSettingsRevampEnabled = FeatureFlags.isFlagEnabled("security_opening_settings_revamp", true)
                && FeatureFlags.isFlagEnabled("security_opening_settings_security_level", true);
        this.loginOnTrustedDeviceEnabled = FeatureFlags.isFlagEnabled("security_preferences_applock_login_on_trusted_device", true);
    }

    public final boolean isFacetecCheckExpired(long maxAgeMillis) {
        String userId = getUserId();
        if (userId == null) {
            return false;
        }
        String currentUserId = getUserId();
        long lastCheck = currentUserId != null ? SecurityPreferences.instance.getLongFor("user.facetec.lastCheck.{0}", currentUserId) : 0L;
        // The comparison is strict: with a 24-hour max age, a check 25 hours ago is expired and
        // one exactly 24 hours ago is not.
        if (System.currentTimeMillis() - lastCheck > maxAgeMillis) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a logged-in user; the value is stored per user.
     */
    public final void setAppEnrolled(boolean z) {
        String userId = getUserId();
        if (userId != null) {
            if (z) {
                SecurityPreferences.instance.putBooleanFor("user.enrolled.app.{0}", userId, Boolean.TRUE);
            } else {
                SecurityPreferences.instance.putBooleanFor("user.enrolled.app.{0}", userId, Boolean.FALSE);
            }
        }
    }

    /**
     * Like setAppEnrolled, but for the flow key that isFlowEnrolled reads.
     */
    public final void setFlowEnrolled(boolean z) {
        String userId = getUserId();
        if (userId != null) {
            if (z) {
                SecurityPreferences.instance.putBooleanFor("user.enrolled.flow.{0}", userId, Boolean.TRUE);
            } else {
                SecurityPreferences.instance.putBooleanFor("user.enrolled.flow.{0}", userId, Boolean.FALSE);
            }
        }
    }

    /**
     * Values are read without a user check, so the callers in this class resolve the user first.
     * Each threshold comes from its own per-user key.
     */
    public final FallbackStatus getFallbackStatus() {
        String userId = getUserId();
        SecurityPreferences securityPreferences = SecurityPreferences.instance;
        FallbackStatus fallbackStatus = new FallbackStatus();
        fallbackStatus.setAppLock(securityPreferences.getStringFor("user.fallback.status.app.lock.{0}", userId));
        fallbackStatus.setFlowLock(securityPreferences.getStringFor("user.fallback.status.flow.lock.{0}", userId));
        fallbackStatus.setRequiredFacetec(securityPreferences.getBooleanFor("user.fallback.status.req_facetec.{0}", userId));
        fallbackStatus.setBiometricThresholdMinCount(securityPreferences.getLongFor("user.fallback.status.min_count.{0}", userId));
        fallbackStatus.setBiometricThresholdPercentage(securityPreferences.getLongFor("user.fallback.status.percentage.{0}", userId));
        fallbackStatus.setBiometricThresholdMixedUsePercentage(securityPreferences.getLongFor("user.fallback.mixed.use.percentage.{0}", userId));
        fallbackStatus.setBiometricThresholdWithoutFacetecPercentage(securityPreferences.getLongFor("user.fallback.without.facetec.mixed.use.percentage.{0}", userId));
        fallbackStatus.setBasicScreenlockThresholdMinCount(securityPreferences.getLongFor("user.fallback.status.basic.total_count.{0}", userId));
        fallbackStatus.setBasicScreenlockDaysRetry(securityPreferences.getLongFor("user.fallback.status.time_retry.{0}", userId));
        fallbackStatus.setMixedUseDaysRetry(securityPreferences.getLongFor("user.fallback.status.mixed_use.time_retry.{0}", userId));
        return fallbackStatus;
    }

    public final String getDeviceSecurityStatus() {
        // Uses the same order as the tracked os_status, but does not split the basic lock by
        // fingerprint hardware.
        return isFingerprintAvailable() ? "biometrics" : isBasicScreenlockAvailable() ? "basic_screenlock" : "none";
    }

    public final ScreenLockManager.OnboardingType getOnboardingType() {
        String userId = getUserId();
        if (userId == null) {
            return ScreenLockManager.OnboardingType.NONE;
        }
        // The stored number is the enum ordinal written by setOnboardingType, so reordering
        // OnboardingType's constants changes what stored values mean.
        return ScreenLockManager.OnboardingType.values()[(int) SecurityPreferences.instance.getLongFor("user.onboarding.type.{0}", userId)];
    }

    public final String getStoredOsStatus() {
        String userId = getUserId();
        return SecurityPreferences.instance.getStringFor("user.os.status.{0}", userId);
    }

    /**
     * Returns null only when logged out. An operator session with an operator id gets that id; any
     * other session gets its user id.
     */
    public final String getUserId() {
        String str;
        String str2;
        if (SessionManager2.isLoggedIn()) {
            if (SessionManager2.isOperator() && SessionManager2.getSession().getOperatorId() != null) {
                str2 = SessionManager2.getSession().getOperatorId();
            } else {
                str2 = SessionManager2.getUserId();
            }
            // A logged-in session with no id throws NullPointerException instead of returning
            // null.
            Objects.requireNonNull(str2);
            str = str2;
        } else {
            str = null;
        }
        return str;
    }

    public final boolean hasFingerprintHardware() {
        return UserBiometricUtils.hasFingerprintHardware(this.securityService.context);
    }

    public final boolean isAppEnrolled() {
        String userId = getUserId();
        if (userId == null || !SecurityPreferences.instance.getBooleanFor("user.enrolled.app.{0}", userId)) {
            return false;
        }
        return true;
    }

    public final boolean isAppLockPppDisabled() {
        String userId = getUserId();
        if (userId == null || !Boolean.valueOf(SecurityPreferences.instance.getBooleanFor("user.app.lock.ppp.disable.{0}", userId)).booleanValue()) {
            return false;
        }
        return true;
    }

    public final boolean isBiometricThresholdReached(String userId, FallbackStatus fallbackStatus, long thresholdPercentage) {
        SecurityPreferences securityPreferences = SecurityPreferences.instance;
        long totalCount = Long.valueOf(securityPreferences.getLongFor("user.fallback.status.total_count.{0}", userId));
        long biometricCount = Long.valueOf(securityPreferences.getLongFor("user.fallback.status.biometric_count.{0}", userId));
        long minCount = fallbackStatus.getBiometricThresholdMinCount();
        // The ratio is computed in whole percent with long division before widening: 7 biometric
        // uses of 9 total gives 700/9 = 77, and 0 total gives 0.
        double percentage = totalCount > 0L ? biometricCount * 100L / totalCount : 0.0d;
        // A zero minimum or a zero threshold turns the check off. With total 10, biometric 7,
        // minimum 5 and threshold 70 the check passes (70 >= 70); a total of 4 fails the minimum.
        return totalCount > 0L && minCount > 0L && thresholdPercentage > 0L && totalCount >= minCount && percentage >= thresholdPercentage;
    }

    public final boolean isLogoutEnabled() {
        // Needs both the resource bool and the remote flag.
        if (this.remoteConfig.isResourceEnabled(R.bool.security_preferences_enabled_logout)) {
            return FeatureFlags.isFlagEnabled("security_preferences_enabled_logout", false);
        }
        return false;
    }

    public final boolean isFingerprintAvailable() {
        return UserBiometricUtils.isFingerPrintAvailable(this.securityService.context);
    }

    public final boolean isFlowEnrolled() {
        String userId = getUserId();
        boolean z = true;
        if (userId != null) {
            SecurityPreferences securityPreferences = SecurityPreferences.instance;
            boolean booleanFor = securityPreferences.getBooleanFor("user.enrolled.flow.{0}", userId);
            if (!booleanFor) {
                // Migrates the legacy enrolled flag to the flow key
                String format = MessageFormat.format("user.enrolled.{0}", new Object[]{userId});
                // The legacy key is "user.enrolled." followed by the id. Once copied it is
                // removed, so the migration runs at most once per user, and even a read from a
                // track event can write storage.
                if (securityPreferences.getBoolean(format)) {
                    securityPreferences.putBooleanFor("user.enrolled.flow.{0}", userId, Boolean.TRUE);
                    securityPreferences.removeKey(format);
                    booleanFor = true;
                }
            }
            if (booleanFor) {
                return z;
            }
        }
        z = false;
        return z;
    }

    public final boolean isFlowLockPppDisabled() {
        String userId = getUserId();
        if (userId == null || !Boolean.valueOf(SecurityPreferences.instance.getBooleanFor("user.flow.lock.ppp.disable.{0}", userId)).booleanValue()) {
            return false;
        }
        return true;
    }

    public final boolean shouldForceAuthenticate() {
        String userId = getUserId();
        boolean z2 = false;
        // Checked before the flags: no user, or a disabled app-lock PPP setting, always gives
        // false.
        if (userId == null || isAppLockPppDisabled()) {
            return false;
        }
        // The forced flag applies to every remaining user; the candidate flag applies only to
        // users with the stored per-user marker.
        if (FeatureFlags.isFlagEnabled("security_preferences_forced_intent_authenticate", false)) {
            return true;
        }
        if (FeatureFlags.isFlagEnabled("security_preferences_candidate_intent_authenticate", false) && SecurityPreferences.instance.getBooleanFor("user.forced.intent.authenticate.{0}", userId)) {
            z2 = true;
        }
        return z2;
    }

    public final boolean isBasicScreenlockAvailable() {
        // With PPP disabled on a device that has fingerprint hardware, only an available
        // fingerprint counts; in every other case the security service decides.
        if (!isPppDisabled() || !UserBiometricUtils.hasFingerprintHardware(this.securityService.context)) {
            return this.securityService.isFeatureAvailable();
        }
        return isFingerprintAvailable();
    }

    public final void trackFallbackChange(boolean z, EnrollmentType enrollmentType) {
        String userId = getUserId();
        if (userId != null) {
            SecurityPreferences securityPreferences = SecurityPreferences.instance;
            // The new PPP value is stored before the event is built, so applock_PPP_status reports
            // it: true gives "disabled", false gives "enabled".
            securityPreferences.putBooleanFor("user.app.lock.ppp.disable.{0}", userId, Boolean.valueOf(z));
            String enrollmentTypeName = enrollmentType.toString();
            TrackBuilder trackBuilder = Melidata2.trackEvent("/screenlock/fallback_change");
            // Reads the static instance, not this.
            SecurityPreferencesManager manager = instance;
            LockTimeTracker lockTimeTracker = LockTimeTracker.getInstance();
            boolean appEnrolled = manager.isAppEnrolled();
            boolean flowEnrolled = manager.isFlowEnrolled();
            boolean enrolled = appEnrolled || flowEnrolled;
            boolean fingerprintAvailable = manager.isFingerprintAvailable();
            boolean screenlockAvailable = manager.isBasicScreenlockAvailable();
            long appLockWindowSeconds = lockTimeTracker.getAppLockWindowMillis() / 1000L;
            long flowLockWindowSeconds = lockTimeTracker.getFlowLockWindowMillis() / 1000L;
            lockTimeTracker.getTimeSinceAttempt();
            boolean appLockPppDisabled = manager.isAppLockPppDisabled();
            boolean fingerprintHardware = manager.hasFingerprintHardware();
            trackBuilder.withData("enrollment_status", enrolled ? "enabled" : "disabled");
            // Uses the same order as ScreenLockTrackEvent.addOsStatus.
            trackBuilder.withData("os_status",
                    fingerprintAvailable ? "biometrics" : screenlockAvailable ? fingerprintHardware ? "basic_screenlock" : "no_fingerprint_hardware" : "none");
            trackBuilder.withData("applock_PPP_status", appLockPppDisabled ? "disabled" : "enabled");
            // The event is sent here; without a user nothing is written or sent.
            trackBuilder.withData("enrollment_type", enrollmentTypeName).send();
        }
    }

    public final void updateBasicScreenlockCount(boolean z, RemoteConfig remoteConfig) {
        boolean z2;
        boolean invitationEnabled = FeatureFlags.isFlagEnabled("security_preferences_active_biometric_invitation", false);
        boolean retryEnabled = FeatureFlags.isFlagEnabled("security_preferences_active_biometric_retry", false);
        String userId = getUserId();
        if (userId == null) {
            return;
        }
        // true removes the counter and returns without touching anything else.
        if (z) {
            SecurityPreferences.instance.removeFor("user.basic.screenlock.total_count.{0}", userId);
            return;
        }
        // Counting applies only to devices that have fingerprint hardware but no available
        // fingerprint, and only with the invitation flag on.
        if (!hasFingerprintHardware() || isFingerprintAvailable()) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (z2 && invitationEnabled) {
            SecurityPreferences securityPreferences = SecurityPreferences.instance;
            // The counter is raised before the threshold check, so the current use counts: with a
            // minimum of 3, the third basic use triggers the invitation.
            securityPreferences.putLongFor("user.basic.screenlock.total_count.{0}", userId, Long.valueOf(securityPreferences.getLongFor("user.basic.screenlock.total_count.{0}", userId) + 1));
            FallbackStatus fallbackStatus = getFallbackStatus();
            boolean z3 = false;
            if (fallbackStatus.getBasicScreenlockThresholdMinCount().longValue() > 0 && SecurityPreferences.instance.getLongFor("user.basic.screenlock.total_count.{0}", userId) >= fallbackStatus.getBasicScreenlockThresholdMinCount().longValue()) {
                SecurityPreferences securityPreferences2 = SecurityPreferences.instance;
                // Set only while absent, so an existing invitation key is not overwritten,
                // whatever its value.
                if (!securityPreferences2.containsKey("user.ask.active.biometric.invitation.{0}", userId)) {
                    securityPreferences2.putBooleanFor("user.ask.active.biometric.invitation.{0}", userId, Boolean.TRUE);
                }
                SecurityPreferences securityPreferences3 = SecurityPreferences.instance;
                // The retry marker is likewise written only while absent, and only with the retry
                // flag on.
                if (retryEnabled && !securityPreferences3.containsKey("user.ask.active.biometric.retry.{0}", userId)) {
                    String currentUserId = getUserId();
                    if (currentUserId != null) {
                        FallbackStatus currentFallbackStatus = getFallbackStatus();
                        long currentTimeMillis = System.currentTimeMillis();
                        Long basicScreenlockDaysRetry = currentFallbackStatus.getBasicScreenlockDaysRetry();
                        Long valueOf = Long.valueOf(SecurityPreferences.instance.getLongFor("user.ask.active.biometric.lastCheck.{0}", currentUserId));
                        // A missing or zero retry period, or a zero last check, leaves the retry
                        // off. Otherwise the days are converted to milliseconds (3 days is
                        // 259,200,000 ms), and the retry turns on only when more time than that
                        // has passed.
                        if (basicScreenlockDaysRetry != null && basicScreenlockDaysRetry.longValue() > 0 && !valueOf.equals(0L)) {
                            if (currentTimeMillis - valueOf.longValue() > basicScreenlockDaysRetry.longValue() * 24 * 60 * 60 * 1000) {
                                z3 = true;
                            } else {
                                z3 = false;
                            }
                        }
                    }
                    if (z3) {
                        securityPreferences3.putBooleanFor("user.ask.active.biometric.retry.{0}", userId, Boolean.TRUE);
                    }
                }
            }
        }
    }

    public final void saveBlockType(String str) {
        String userId = getUserId();
        // Local storage is written only under the flag, even without a user; the per-user
        // preference is written only with a user.
        if (FeatureFlags.isFlagEnabled("security_preferences_use_block_type_local_storage", false)) {
            androidx.activity.result.contract.a store = this.blockTypeStore;
            StorageResult transaction = io.reactivex.internal.operators.observable.b.H(LocalStorageKeys.blockTypeProperty, ((SecurityLocalStorageCatalog) store.a_3).getTeamId());
            if (transaction instanceof Success) {
                ((DefaultKvsTransaction) ((Success) transaction).value).write(str);
            }
        }
        if (userId != null) {
            SecurityPreferences.instance.putStringFor("user.block.type.{0}", userId, str);
        }
    }

    public final void markFacetecLoginUsed() {
        // Uses one global key, not a per-user one; apply() writes the change asynchronously.
        SharedPreferences.Editor edit = ((SharedPreferences) SecurityPreferences.instance.preferences).edit();
        edit.putBoolean("user.facetec.loginUsed", true);
        edit.apply();
    }

    public final void updateBiometricAutoEnrollment(boolean z, RemoteConfig remoteConfig) {
        boolean z3;
        boolean autoEnrollmentEnabled = FeatureFlags.isFlagEnabled("security_preferences_enabled_biometric_autoenrollment",
                remoteConfig.isResourceEnabled(R.bool.security_preferences_biometric_enrollment_default));
        boolean mixedUseEnabled = FeatureFlags.isFlagEnabled("security_preferences_enabled_biometric_mixed_use", false);
        // The without-FaceTec path is gated on remoteConfig.isLogoutEnabled().
        boolean withoutFacetecEnabled = remoteConfig.isLogoutEnabled();
        String userId = getUserId();
        if (userId != null && (autoEnrollmentEnabled || mixedUseEnabled || withoutFacetecEnabled)) {
            FallbackStatus fallbackStatus = getFallbackStatus();
            // Once a user is marked auto-enrolled, the counting and fallback changes below stop
            // for them; only the force-enable branch at the end still runs.
            if (!SecurityPreferences.instance.getBooleanFor("user.biometric.auto.enrolled.{0}", userId)) {
                // Counting needs PPP on for both locks, an available fingerprint, and a minimum
                // count and percentage that are both non-null and non-zero.
                if (!isPppDisabled() && isFingerprintAvailable() && fallbackStatus.getBiometricThresholdMinCount() != null && fallbackStatus.getBiometricThresholdPercentage() != null && fallbackStatus.getBiometricThresholdMinCount().longValue() != 0 && fallbackStatus.getBiometricThresholdPercentage().longValue() != 0) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                if (z3) {
                    SecurityPreferences securityPreferences = SecurityPreferences.instance;
                    // The total always grows by one and the biometric count only when z is true,
                    // so z sets the ratio that isBiometricThresholdReached checks.
                    securityPreferences.putLongFor("user.fallback.status.total_count.{0}", userId, Long.valueOf(securityPreferences.getLongFor("user.fallback.status.total_count.{0}", userId) + 1));
                    if (z) {
                        securityPreferences.putLongFor("user.fallback.status.biometric_count.{0}", userId, Long.valueOf(securityPreferences.getLongFor("user.fallback.status.biometric_count.{0}", userId) + 1));
                    }
                }
                // Fallback changes are considered only for "force_disable_fallback", and the
                // counts above already include this call.
                if ("force_disable_fallback".equals(fallbackStatus.getAppLock())) {
                    if (fallbackStatus.getRequiredFacetec() != null && fallbackStatus.getRequiredFacetec().booleanValue() && SecurityPreferences.instance.hasFaceTec(userId)) {
                        // Auto-enrollment is tried before mixed use. It stores the PPP disable
                        // flag through trackFallbackChange and marks the user auto-enrolled, so
                        // later calls skip this block.
                        if (autoEnrollmentEnabled && isBiometricThresholdReached(userId, fallbackStatus, fallbackStatus.getBiometricThresholdPercentage())) {
                            trackFallbackChange(true, EnrollmentType.AUTOENROLLED);
                            SecurityPreferences.instance.putBooleanFor("user.biometric.auto.enrolled.{0}", userId, Boolean.TRUE);
                        } else if (mixedUseEnabled && !SecurityPreferences.instance.isFallbackDisabled(userId) && isBiometricThresholdReached(userId, fallbackStatus, fallbackStatus.getBiometricThresholdMixedUsePercentage()) && z) {
                            // Mixed use disables the fallback only on a call with z true, once the
                            // mixed-use percentage is reached and the fallback is not already off.
                            SecurityPreferences.instance.setFallbackDisabled(userId, Boolean.TRUE);
                        }
                    } else if (withoutFacetecEnabled && !SecurityPreferences.instance.hasFaceTec(userId) && !SecurityPreferences.instance.isFallbackDisabled(userId) && isBiometricThresholdReached(userId, fallbackStatus, fallbackStatus.getBiometricThresholdWithoutFacetecPercentage()) && z) {
                        // This branch is reached when FaceTec is not required or the user lacks
                        // it, but it acts only for users without FaceTec. It uses their own
                        // percentage and the same conditions as mixed use.
                        SecurityPreferences.instance.setFallbackDisabled(userId, Boolean.TRUE);
                    }
                }
            }
            // Runs on every call with a user, auto-enrolled or not, and sends the fallback change
            // event each time.
            if ("force_enable_fallback".equals(fallbackStatus.getAppLock())) {
                trackFallbackChange(false, EnrollmentType.AUTOENROLLED);
            }
        }
    }

    public final void saveBackgroundTime() {
        String userId = getUserId();
        if (userId != null) {
            SecurityPreferences securityPreferences = SecurityPreferences.instance;
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(securityPreferences);
            securityPreferences.putLongFor("user.lastMillis.background.{0}", userId, Long.valueOf(currentTimeMillis));
        }
    }

    public final void setOnboardingType(ScreenLockManager.OnboardingType onboardingType) {
        String userId = getUserId();
        // Skipped only when a login onboarding would replace a stored registration onboarding, so
        // the registration type survives a later login.
        if (userId != null && (!ScreenLockManager.OnboardingType.FROM_LOGIN.equals(onboardingType) || !ScreenLockManager.OnboardingType.FROM_REGIS.equals(getOnboardingType()))) {
            if (isAppEnrolled()) {
                ScreenLockState screenLockState = ScreenLockState.instance;
                // Both state fields take the flag read in the constructor, and only for users
                // enrolled in the app lock.
                screenLockState.trustedLoginApplied = screenLockState.stopped = this.loginOnTrustedDeviceEnabled;
            }
            // Stored as the ordinal that getOnboardingType indexes back into the enum.
            SecurityPreferences.instance.putLongFor("user.onboarding.type.{0}", userId, Long.valueOf((long) onboardingType.ordinal()));
        }
    }

    public final boolean isPppDisabled() {
        // true when either lock's PPP setting is disabled.
        if (isAppLockPppDisabled() || isFlowLockPppDisabled()) {
            return true;
        }
        return false;
    }

    /** A value of the screen lock's local storage (the block type, the email), null when unset or unreadable. */
    public final String readLocal(String key) {
        StorageResult transaction = io.reactivex.internal.operators.observable.b.H(new PropertyId(key), ((SecurityLocalStorageCatalog) blockTypeStore.a_3).getTeamId());
        if (transaction instanceof Success) {
            StorageResult result = ((DefaultKvsTransaction) ((Success) transaction).value).read();
            // A stored value of any type other than String also gives null.
            if (result instanceof Success && ((Success) result).value instanceof String) {
                return (String) ((Success) result).value;
            }
        }
        return null;
    }

    /**
     * Takes the value first, then the key; when the transaction is not a Success, the write is
     * dropped without notice.
     */
    public final void writeLocal(String value, String key) {
        StorageResult transaction = io.reactivex.internal.operators.observable.b.H(new PropertyId(key), ((SecurityLocalStorageCatalog) blockTypeStore.a_3).getTeamId());
        if (transaction instanceof Success) {
            ((DefaultKvsTransaction) ((Success) transaction).value).write(value);
        }
    }
}
