package com.quanerex.android.security_two_fa.totpinapp.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple wrapper class to manage easily shared preferences
 */
public final class OtpPreferences {

    public final Context context;

    /**
     * Lock object for synchronizing access.
     */
    public static final Object lock = new Object();

    /**
     * @param context used to manage the shared preferences.
     */
    public OtpPreferences(Context context) {
        this.context = context;
    }

    /**
     * Returns the private {@link SharedPreferences} used for OTP data.
     */
    public final SharedPreferences getPreferences() {
        // Every call looks the file up by name with MODE_PRIVATE, so all instances read and write
        // the same "MELI_OTP_PREFERENCES" store.
        SharedPreferences preferences = context.getSharedPreferences("MELI_OTP_PREFERENCES", Context.MODE_PRIVATE);
        return preferences;
    }

    public final boolean hasGroupId() {
        synchronized (lock) {
            return getPreferences().contains("otp.group.id");
        }
    }

    public final String getGroupId() {
        synchronized (lock) {
            return getPreferences().getString("otp.group.id", "");
        }
    }

    public final void saveGroupId(String groupId) {
        synchronized (lock) {
            getPreferences().edit().putString("otp.group.id", groupId).apply();
        }
    }
}
