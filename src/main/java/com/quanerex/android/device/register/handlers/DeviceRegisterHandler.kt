/*
 * Implements the notification provider callbacks for device registration. Each override first runs
 * the interface's own default. Register and unregister then hand the context to the
 * DeviceRegisterManager, while init and message handling add nothing beyond the default.
 */
package com.quanerex.android.device.register.handlers

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.device.register.api.DeviceRegisterApi
import com.quanerex.android.device.register.managers.DeviceRegisterManager
import com.quanerex.android.device.register.managers.DeviceRegisterManagerFactory
import com.quanerex.android.device.register.utils.DataProvider
import com.quanerex.android.notifications.commons.handlers.IProviderInterface

class DeviceRegisterHandler @JvmOverloads constructor(
    private val dataProvider: DataProvider? = null,
    private val api: DeviceRegisterApi? = null,
    private val registerManager: DeviceRegisterManager = DeviceRegisterManagerFactory.create(dataProvider, api),
) : IProviderInterface {
    override suspend fun registerDevice(context: Context, token: String?) {
        super.registerDevice(context, token)
        // The token is not passed on; the manager receives only the context.
        registerManager.suspendRegister(context)
    }

    override suspend fun unregisterDevice(context: Context) {
        super.unregisterDevice(context)
        registerManager.suspendUnregister(context)
    }

    override suspend fun initProvider(application: Application) {
        super.initProvider(application)
    }

    override fun processRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        return super.processRemoteMessage(context, remoteMessage)
    }
}
