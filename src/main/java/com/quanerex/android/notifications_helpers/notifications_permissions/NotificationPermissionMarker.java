/*
 * Empty marker interface that declares no methods or behaviour of its own.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions;

public interface NotificationPermissionMarker {
}
