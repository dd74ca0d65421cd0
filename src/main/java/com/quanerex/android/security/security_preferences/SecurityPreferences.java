/*
 * Per-user key-value store for lock settings. Key templates carry a {0} placeholder that
 * MessageFormat fills with the user id, and each accessor reads or writes that formatted key. The
 * Context constructor opens a private preferences file and fills the device-header fields. The
 * RemoteConfig constructor only stores the config. Enrollment queries are answered by
 * SecurityPreferencesManager.instance, not by this store.
 */
package com.quanerex.android.security.security_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.driver.R;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.userbiometric.UtilsSecurityService;

import java.text.MessageFormat;

/**
 * Componente para guardar y leer las preferencias del usuario relacionadas con el acceso biometrico
 */
public final class SecurityPreferences {

    /**
     * Assigned by ScreenLockConfigurator.configure; LockTimeTracker and ScreenLockActivity read
     * it.
     */
    public static SecurityPreferences instance;
    public static SecurityPreferences remoteInstance;

    /**
     * Holds SharedPreferences from the Context constructor or RemoteConfig from the other one;
     * every accessor below casts it to SharedPreferences.
     */
    public final Object preferences;

    /**
     * What the portable widget's device headers read: whether the security-level scenarios are
     * on (the same two flags as SecurityPreferencesManager's opening settings), the app's
     * platform name and the device's own lock. Set only by the Context constructor.
     */
    public boolean extendedScenariosEnabled;
    public String appName;
    public UtilsSecurityService deviceLock;

    public SecurityPreferences(Context context) {
        extendedScenariosEnabled = FeatureFlags.isFlagEnabled("security_opening_settings_revamp", true)
                && FeatureFlags.isFlagEnabled("security_opening_settings_security_level", true);
        appName = context.getResources().getString(R.string.security_preferences_platform);
        deviceLock = new UtilsSecurityService(context);
        // MODE_PRIVATE keeps the file readable only by this app.
        String filename = "mercadolibre_fingerprint_security_settings";
        preferences = context.getSharedPreferences(filename, Context
                .MODE_PRIVATE);
    }

    public SecurityPreferences(RemoteConfig remoteConfig) {
        preferences = remoteConfig;
    }

    /** The app lock of the logged-in user is on. */
    public final boolean isScreenLockEnabled() {
        return SecurityPreferencesManager.instance.isAppEnrolled();
    }

    /** The user has the app or the flow lock on. */
    public final boolean isSecurityEnabled() {
        return SecurityPreferencesManager.instance.isAppEnrolled() || SecurityPreferencesManager.instance.isFlowEnrolled();
    }

    public final boolean isDeviceSecure() {
        return deviceLock.isDeviceSecure();
    }

    /** A fingerprint is enrolled on hardware that can read it. */
    public final boolean isBiometricsEnrolled() {
        return SecurityPreferencesManager.instance.isFingerprintAvailable();
    }

    public final boolean isBiometricsEnabled() {
        // No separate setting backs this; it mirrors isBiometricsEnrolled.
        return isBiometricsEnrolled();
    }

    // Keys para definir si a un user le tenemos que pedir el login y/o tenemos que validar el
    // acceso biometrico al app o al flow
    public static final String APP_LOCK_BY_USER = "user.candidate.app.lock.{0}";
    /**
     * Same {0} pattern as APP_LOCK_BY_USER, filled with the user id.
     */
    public static final String FLOW_LOCK_BY_USER = "user.candidate.flow.lock.{0}";
    public static final String FALLBACK_DISABLED_KEY = "user.candidate.ask.fallback.disable.{0}";

    //Variables usadas para la configuracion de lockScreen
    public static final String FLOW_LOCK_TIME_CONFIGURATION = "user.lockScreen.flow.lock.time.{0}";

    /**
     * Holds the per-user default that getFlowLockWindowMillis falls back to.
     */
    public static final String DEFAULT_FLOW_LOCK_TIME_CONFIGURATION =
            "user.default.flow.lock.time." +
                    "{0}";
    public static final String DEFAULT_APP_LOCK_TIME_CONFIGURATION = "user.default" +
            ".applock.lock.time.{0}";

    /**
     * A per-user template despite its name; getAppLockWindowMillis formats it with the user id.
     */
    public static final String APP_LOCK_WINDOW_MILLIS = "user.lockScreen.windowMillis.{0}";

    public static final String HAVE_FACETEC = "user.have.facetec.{0}";

    public final void setAppLock(String userId, boolean set) {
        putBooleanFor(APP_LOCK_BY_USER, userId, set);
    }

    public final void setFlowLock(String userId, boolean set) {
        putBooleanFor(FLOW_LOCK_BY_USER, userId, set);
    }

    public final boolean isFallbackDisabled(String userId) {
        return containsKey(FALLBACK_DISABLED_KEY, userId);
    }

    public final void setFallbackDisabled(String userId, boolean set) {
        putBooleanFor(FALLBACK_DISABLED_KEY, userId, set);

    }

    public final boolean hasFaceTec(String userId) {
        return getBooleanFor(HAVE_FACETEC, userId);
    }

    /**
     * <br> {@link #DEFAULT_FLOW_LOCK_TIME_CONFIGURATION}
     * <br> {@link #DEFAULT_APP_LOCK_TIME_CONFIGURATION}
     */
    public final long getLongFor(final String key, final String userId) {
        // With user id 42, the flow default key becomes user.default.flow.lock.time.42. A missing
        // key reads as 0, and a null id is formatted as the text null.
        final String formatedKey = MessageFormat.format(key, userId);
        return ((SharedPreferences) preferences).getLong(formatedKey, 0L);
    }

    /**
     * <br> {@link #APP_LOCK_WINDOW_MILLIS}
     */
    public final long getLongWithDefault(final String key, final String userId,
                                    final long defaultValue) {
        // Like getLongFor, but the caller chooses the value returned when the key is absent.
        final String formatedKey = MessageFormat.format(key, userId);
        return ((SharedPreferences) preferences).getLong(formatedKey, defaultValue);
    }

    public final String getStringFor(final String key, final String userId) {
        final String formatedKey = MessageFormat.format(key, userId);
        // Returns null when the formatted key was never stored.
        return ((SharedPreferences) preferences).getString(formatedKey, null);
    }

    public final void removeFor(final String key, final String userId) {
        removeKey(MessageFormat.format(key, userId));
    }

    public final void removeKey(final String key) {
        final SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the change.
        editor.remove(key).apply();
    }

    public final boolean containsKey(final String key, final String userId) {
        final String formatedKey = MessageFormat.format(key, userId);
        return ((SharedPreferences) preferences).contains(formatedKey);
    }

    public final void putLongFor(final String key, final String userId, long value) {
        final String fKey = MessageFormat.format(key, userId);
        final SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        // Overwrites any earlier value under the same user's key.
        editor.putLong(fKey, value).apply();
    }

    public final void putStringFor(final String key, final String userId, String value) {
        final String fKey = MessageFormat.format(key, userId);
        final SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        editor.putString(fKey, value).apply();
    }

    public final void putBooleanFor(final String key, final String userId, boolean value) {
        final String fKey = MessageFormat.format(key, userId);
        final SharedPreferences.Editor editor = ((SharedPreferences) preferences).edit();
        editor.putBoolean(fKey, value).apply();
    }

    public final boolean getBoolean(final String key) {
        // A key that was never stored reads as false.
        final boolean flag = false;
        return ((SharedPreferences) preferences).getBoolean(key, flag);
    }

    public final boolean getBooleanFor(final String key, final String userId) {
        // A user with no stored flag counts as false, so hasFaceTec is false until it has been
        // set.
        return getBoolean(MessageFormat.format(key, userId));
    }
}
