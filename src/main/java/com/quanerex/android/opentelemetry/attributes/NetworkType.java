/*
 * Kinds of network connection, each with the label that toString returns. For example, NETWORK_4G
 * prints as 4G while name() still gives NETWORK_4G.
 */
package com.quanerex.android.opentelemetry.attributes;

public enum NetworkType {

    NETWORK_WIFI("wifi"),
    NETWORK_MOBILE("mobile"),
    NETWORK_2G("2G"),
    NETWORK_3G("3G"),
    NETWORK_4G("4G"),
    NETWORK_5G("5G"),
    UNKNOWN("unknown"),
    UNKNOWN_SECURITY_EXCEPTION("unknown_by_security_exception"),
    UNKNOWN_RUNTIME_EXCEPTION("unknown_by_runtime_exception");

    private final String networkName;

    NetworkType(final String networkName) {
        this.networkName = networkName;
    }

    @Override
    public String toString() {
        return networkName;
    }
}
