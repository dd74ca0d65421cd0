/*
 * Connects the app to the notifications library. configure initializes the library's notification
 * manager with this app's configuration and registers NotificationHandler. register and unregister
 * attach and detach the device. register first sets up DeviceRegisterManager with a DataProvider
 * that reports the session's site id, then asks Providers to register the device and registers the
 * handler. unregister undoes those last two steps.
 */
package com.tortadex.driver.notifications.configuration

import android.app.Application
import android.content.Context
import com.tortadex.driver.notifications.NotificationHandler
import com.quanerex.android.authentication.SessionManager2 as SessionManager
import com.quanerex.android.device.register.managers.DeviceRegisterManager
import com.quanerex.android.device.register.utils.DataProvider
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.commons.providers.Providers

internal object MeliDriverNotificationConfigurator {

    /**
     * Configuración de notifications service locator de la app
     */
    @JvmStatic
    fun configure(
        application: Application,
        context: Context
    ) {
        with(NotificationsServiceLocator.getNotificationManager()) {
            init(application, MeliDriverNotificationManagerConfiguration(application))
        }

        NotificationHandler.register()
    }

    /**
     * Helper para registro de dispositivo
     */
    @JvmStatic
    fun register(context: Context) {
        DeviceRegisterManager.getInstance(
            object : DataProvider() {
                override fun getSiteId(context: Context): String {
                    // The site id is read from the session each time the provider asks for it, not
                    // captured when register runs.
                    return SessionManager.getSiteId()
                }
            }
        )
        Providers.registerDevice(context)
        NotificationHandler.register()
    }

    /**
     * Helper para unregistro de dispositivo
     */
    @JvmStatic
    fun unregister(context: Context) {
        Providers.unregisterDevice(context)
        NotificationHandler.unregister()
    }
}
