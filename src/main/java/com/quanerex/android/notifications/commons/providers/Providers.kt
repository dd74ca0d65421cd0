/*
 * Keeps a shared list of notification providers and relays calls to each one. Init, register and
 * unregister start one coroutine per provider on a replaceable scope, so those calls return at
 * once and providers run with no set order. Remote messages are handled on the caller's thread, in
 * list order.
 */
package com.quanerex.android.notifications.commons.providers

import android.app.Application
import android.content.Context
import com.facebook.appevents.codeless.l
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.handlers.IProviderInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Providers {

    /**
     * List order decides which provider sees a remote message first, and providers added after
     * initProviders are not initialized by that call.
     */
    var listOfProviders: MutableList<IProviderInterface> = mutableListOf()

    private var scope: CoroutineScope = l.a(Dispatchers.Default)

    fun initProviders(application: Application) {
        listOfProviders.forEach { provider ->
            scope.launch {
                provider.initProvider(application)
            }
        }
    }

    // Stops at the first provider that handles the message.
    fun processRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
        for (provider in listOfProviders) {
            val result = provider.processRemoteMessage(context, remoteMessage)
            // A false result passes the message to the next provider; if none returns true,
            // nothing else handles it.
            if (result) {
                break
            }
        }
    }

    fun registerDevice(context: Context, accessToken: String? = null) {
        listOfProviders.forEach { provider ->
            scope.launch {
                provider.registerDevice(context, accessToken)
            }
        }
    }

    fun unregisterDevice(context: Context) {
        listOfProviders.forEach { provider ->
            scope.launch {
                provider.unregisterDevice(context)
            }
        }
    }

    /**
     * Only coroutines launched after the swap use the new scope.
     */
    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }
}
