/*
 * Reports the active network's type as a string. It returns the subtype name when the platform
 * gives a non-empty one, otherwise the type name, NONE when there is no active network or no
 * connectivity service, and NO_PERMISSION when the lookup raises SecurityException.
 */
package com.quanerex.android.networking.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@Deprecated
public final class ConnectivityUtils {

    public static final String NO_CONNECTIVITY = "NONE";

    public static final String NO_PERMISSION = "NO_PERMISSION";

    public static String getConnectivityTypeName(Context context) {
        try {
            NetworkInfo networkInfo = ConnectivityUtils.getNetworkInfo(context);
            return networkInfo != null
                    ? (networkInfo.getSubtypeName() == null || networkInfo.getSubtypeName().isEmpty())
                        ? networkInfo.getTypeName()
                        : networkInfo.getSubtypeName()
                    : NO_CONNECTIVITY;
        } catch (SecurityException e) {
            return NO_PERMISSION;
        }
    }

    private static NetworkInfo getNetworkInfo(final Context context) {
        // A null context throws IllegalArgumentException, which getConnectivityTypeName does not
        // catch.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    private ConnectivityUtils() {}
}
