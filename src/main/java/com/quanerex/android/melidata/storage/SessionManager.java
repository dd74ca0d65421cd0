/*
 * Holds a Context and a date formatter; the public sessionId and sessionTimestamp fields stay null
 * until something assigns them.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;

import java.text.SimpleDateFormat;

public class SessionManager {

    public final SimpleDateFormat dateFormat;
    public final Context context;
    public String sessionId;
    public String sessionTimestamp;

    public SessionManager(final Context context) {
        // Pattern matches the layout Date.toString produces, with day and month names taken from
        // the default locale.
        dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

        this.context = context;
    }
}
