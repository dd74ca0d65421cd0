/*
 * Marker type for notification settings dependency containers; it declares no members.
 */
package com.quanerex.notificationcenter.settings.core;

public interface NotificationSettingsContainer {

}
