/*
 * Names the active network for reporting. It returns the subtype name when it is present, falls
 * back to the type name, and returns "NONE" when there is no connectivity manager or no active
 * network. When the platform throws SecurityException it returns "NO_PERMISSION".
 */
package com.quanerex.android.restclient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityUtils {
    public static String getConnectivityTypeName(Context context) {
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                networkInfo = null;
            } else {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (networkInfo == null) {
                return "NONE";
            }
            // A subtype that is null or empty both count as absent, so the network's type name is
            // returned instead of a blank string.
            if (networkInfo.getSubtypeName() == null || networkInfo.getSubtypeName().isEmpty()) {
                return networkInfo.getTypeName();
            }
            return networkInfo.getSubtypeName();
        } catch (SecurityException e) {
            return "NO_PERMISSION";
        }
    }
}
