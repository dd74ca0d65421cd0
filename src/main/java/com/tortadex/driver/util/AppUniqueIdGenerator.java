/*
 * Supplies an app-wide identifier that is cached in a static field and kept in driver shared
 * preferences. The first lookup with a context reads the stored id, or fetches a device id and
 * stores it; later lookups return the cached value.
 */
package com.tortadex.driver.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.maps.android.clustering.c;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;

public final class AppUniqueIdGenerator {
    private static String value;

    private AppUniqueIdGenerator() {
        // Not to be initialized
    }

    /**
     * With no context and nothing cached, it returns the current null or empty value unchanged.
     */
    public static String getValue(final Context context) {
        if (TextUtils.isEmpty(value)) {
            if (context != null) {
                load(context);
            } else {
                c.p("Session ID has not been loaded and there's no context to do so. "
                    + "Call #load(Context context)at some point before calling this method "
                    + "or call #getValue(Context context)");
            }
        }

        return value;
    }

    private static void load(final Context context) {
        final String uniqueId = DriverSharedPreferences.getUniqueId(context);

        value = TextUtils.isEmpty(uniqueId) ? newSessionId(context) : uniqueId;
    }

    private static String newSessionId(final Context context) {
        final String newId = MobileDeviceProfileSession.getDeviceId(context);

        DriverSharedPreferences.saveUniqueId(context, newId);

        return newId;
    }
}
