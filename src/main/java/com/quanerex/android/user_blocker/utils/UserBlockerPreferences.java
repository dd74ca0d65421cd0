package com.quanerex.android.user_blocker.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;

/**
 * The user blocker's stored state: the saved redirect (USER-BLOCKER-INFORMATION, as JSON) and
 * the async mode flag (USER-BLOCKER-ASYNC). One instance for the process.
 */
public final class UserBlockerPreferences extends AbstractSharedPreferences {
    public static final Gson gson = new Gson();
    private static UserBlockerPreferences instance;

    private UserBlockerPreferences(Context context) {
        super(context, "USER-BLOCKER-PREFERENCES", 0);
    }

    public static synchronized UserBlockerPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserBlockerPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
