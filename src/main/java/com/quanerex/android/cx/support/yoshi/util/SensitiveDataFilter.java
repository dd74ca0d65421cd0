/*
 * Holds process-wide static settings: a list built from two key names, user_id and access_token,
 * plus logging and tracking switches that both start off.
 */
package com.quanerex.android.cx.support.yoshi.util;

import java.util.List;

public abstract class SensitiveDataFilter {

    public static final SensitiveDataFilter INSTANCE = null;

    public static final List sensitiveKeys =
        com.facebook.appevents.integrity.a.v(new String[]{"user_id", "access_token"});

    public static boolean isLoggingEnabled = false;

    public static boolean isTrackingEnabled = false;
}
