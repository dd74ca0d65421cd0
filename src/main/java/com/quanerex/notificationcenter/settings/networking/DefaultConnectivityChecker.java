/*
 * Implements ConnectivityChecker by reading the active network from the system ConnectivityManager
 * on every call, so the answer is never cached. It keeps the application context rather than the
 * one passed in, so a passed activity is not held by this object.
 */
package com.quanerex.notificationcenter.settings.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Asks the system's connectivity service whether the active network is connected. */
public final class DefaultConnectivityChecker implements ConnectivityChecker {
    private final Context context;

    public DefaultConnectivityChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service and a missing active network both count as disconnected.
        return network != null && network.isConnected();
    }
}
