package com.quanerex.notificationcenter.settings.networking;

/**
 * What the notification settings keep to ask whether the device is online: the settings
 * container holds it and the presenter reads it as a {@link ConnectivityChecker}.
 */
public interface NetworkSettingsMarker {
}
