/*
 * Keeps the gap, in whole seconds, between a server clock and the device clock, stored in
 * preferences under "otp.delta.time". setServerTime records the gap and getServerTime adds it to
 * the local time. Until a gap is stored the read falls back to 0, so it returns plain local
 * seconds. Both sides touch the preferences only while holding the shared OtpPreferences.lock.
 */
package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;

import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class ServerTimeDelta {
    public static final Function1<Context, ServerTimeDelta> factory = TimeManagerNewInstance.INSTANCE;
    public final OtpPreferences preferences;
    public final Date fixedDate;

    public ServerTimeDelta(OtpPreferences preferences) {
        this.preferences = preferences;
        this.fixedDate = null;
    }

    // Current time in seconds, corrected by the stored delta to the server clock
    public final long getServerTime() {
        Date date = this.fixedDate;
        long now = date != null?date.getTime():(new Date()).getTime();
        long delta;
        synchronized (OtpPreferences.lock) {
            delta = this.preferences.getPreferences().getLong("otp.delta.time", 0L);
        }
        // Millis are truncated to seconds before the delta is added: local 995_700 ms with delta
        // 10 gives 1005.
        return now / (long)1000 + delta;
    }

    // Stores the difference in seconds between the given server time (millis) and the local clock
    public final void setServerTime(long serverTime) {
        // A server time of 0 is skipped, so any earlier delta stays in place.
        if(serverTime != 0L) {
            long serverSeconds = serverTime / (long) 1000;
            Date date = this.fixedDate;
            // Server 1_000_500 ms and local 990_000 ms give 1000 - 990, which stores a delta of
            // 10.
            long nowSeconds = serverSeconds - (date != null ? date.getTime() : (new Date()).getTime()) / (long) 1000;
            synchronized (OtpPreferences.lock) {
                this.preferences.getPreferences().edit().putLong("otp.delta.time", nowSeconds).apply();
            }
        }

    }

}
