package com.quanerex.android.security.security_preferences;

import android.content.SharedPreferences;

import java.text.MessageFormat;
import java.util.Objects;

/**
 * Helper class to time window validations or any other lock time based validations
 */
final public class LockTimeTracker {
    /**
     * Timestamps are wall-clock milliseconds held only in memory.
     */
    public static LockTimeTracker instance;
    public long lastAttemptTime;
    public long lastValidatedAt;

    public LockTimeTracker(com.bugsnag.android.d ignored) {
    }

    /**
     * Created lazily under the class lock. The instance is returned after the lock is released.
     */
    public static LockTimeTracker getInstance() {
        synchronized (LockTimeTracker.class) {
            if (instance == null) {
                instance = new LockTimeTracker((com.bugsnag.android.d) null);
            }
        }
        return instance;
    }

    /**
     * Computes the time elapsed since the last attempt
     *
     * @return a Long representing the time in milliseconds.
     */
    public Long getTimeSinceAttempt() {
        // Null when lastAttemptTime is 0. The result is negative if the clock moved back, so
        // callers check for >= 0.
        Long result = null;
        if (lastAttemptTime != 0) {
            final long now = System.currentTimeMillis();
            result = now - lastAttemptTime;
        }
        return result;
    }

    /**
     * Looks for the flow lock time window in millisecond for the current logged user
     *
     * @return the flow time window configured for the logged user
     */
    public long getFlowLockWindowMillis() {
        // The per-user window overrides the per-user default. When neither is stored, the window
        // is 0.
        final String operatorId = getUserId();
        final SecurityPreferences securityPreferences = SecurityPreferences.instance;
        Objects.requireNonNull(securityPreferences);
        final String key = MessageFormat.format(SecurityPreferences.FLOW_LOCK_TIME_CONFIGURATION, operatorId);
        final long defaultValue = securityPreferences.getLongFor(
                SecurityPreferences.DEFAULT_FLOW_LOCK_TIME_CONFIGURATION, operatorId);
        return ((SharedPreferences) securityPreferences.preferences).getLong(key, defaultValue);
    }

    /**
     * Looks for the app lock time window in millisecond for the current logged user
     *
     * @return the app lock time window configured for the logged user
     */
    public long getAppLockWindowMillis() {
        final String operatorId = getUserId();
        // With no user id, the window is 0.
        if (operatorId == null) {
            return 0L;
        }
        final SecurityPreferences securityPreferences = SecurityPreferences.instance;
        final String key = SecurityPreferences.APP_LOCK_WINDOW_MILLIS;
        final long defaultValue = securityPreferences.getLongFor(SecurityPreferences
                .DEFAULT_APP_LOCK_TIME_CONFIGURATION, operatorId);
        return securityPreferences.getLongWithDefault(key, operatorId, defaultValue);
    }

    public String getUserId() {
        return SecurityPreferencesManager.instance.getUserId();
    }

    /**
     * Copies both timestamps from another tracker.
     */
    public LockTimeTracker(LockTimeTracker other) {
        lastAttemptTime = other.lastAttemptTime;
        lastValidatedAt = other.lastValidatedAt;
    }

    public LockTimeTracker() {
        lastAttemptTime = 60L;
        lastValidatedAt = java.util.concurrent.TimeUnit.HOURS.toSeconds(12);
    }
}
