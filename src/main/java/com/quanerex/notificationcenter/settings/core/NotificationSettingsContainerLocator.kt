package com.quanerex.notificationcenter.settings.core

import android.content.Context

/** Finds the notification settings' shared container, created on first use. */
class NotificationSettingsContainerLocator {
    companion object {
        private var container: NotificationSettingsContainer? = null

        fun locateComponent(context: Context): NotificationSettingsContainer {
            // Lazily created shared container
            return container ?: ProductionNotificationSettingsContainer(context).also { container = it }
        }
    }
}
