/*
 * Reports whether any network known to the connectivity service has VPN transport and lacks the
 * not-VPN capability. It returns true, false, or null when a call throws, so callers must handle a
 * null Boolean.
 */
package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class VPNFeature {

    private final transient Context context;

    public VPNFeature(final Context context) {
        this.context = context;
    }

    public Boolean isConnectedVPN() {
        boolean vpn = false;
        try {
            ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                // A missing connectivity service gives false, not null.
                return false;
            }
            Network network[] = connManager.getAllNetworks();
            for (Network n : network) {
                NetworkCapabilities networkInfo = connManager.getNetworkCapabilities(n);
                // Networks whose capabilities come back null are skipped.
                if (networkInfo != null) {
                    boolean isUtun = networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                    boolean isNotUtun = !networkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
                    // The non-short-circuit & evaluates both flags; the loop stops at the first
                    // network that matches both.
                    if (isUtun & isNotUtun) {
                        vpn = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
            return null;
        }
        return vpn;
    }
}
