/*
 * Reports whether the device has an active network that is connected, by asking the connectivity
 * system service for its active network info.
 */
package com.quanerex.android.hub.ui.viewmodel.extension;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ContextExtensionsKt {
    public static final boolean isConnected(Context $this$isConnected) {
        NetworkInfo networkInfo;
        LandingUtils.checkParameterNotNull($this$isConnected, "<this>");
        Object systemService = $this$isConnected.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = null;
        // A null or other-typed service leaves the manager null, which the next check turns into
        // false rather than a cast failure.
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }
        if (connectivityManager == null || (networkInfo = connectivityManager.getActiveNetworkInfo()) == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }
}
