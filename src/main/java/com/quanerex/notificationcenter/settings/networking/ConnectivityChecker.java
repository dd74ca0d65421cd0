package com.quanerex.notificationcenter.settings.networking;

/** Tells whether the device has a network connection now. */
public interface ConnectivityChecker extends NetworkSettingsMarker {
    boolean isConnected();
}
