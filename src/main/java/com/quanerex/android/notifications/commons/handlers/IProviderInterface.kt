package com.quanerex.android.notifications.commons.handlers

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * Every member has a no-op default, so a provider overrides only what it supports. The default
 * processRemoteMessage returns false, so unhandled messages are left for other handlers.
 */
interface IProviderInterface {
    /**
     * Init the provider them it can talk to the notification provider server.
     */
    suspend fun initProvider(application: Application) {}

    /**
     * Process notification received from server.
     * @param context context of application or activity
     * @param remoteMessage remote message received
     * @return boolean flag the status that can handle the notification
     * @if SDK can handle --> true
     * @else --> false
     */
    fun processRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false

    /**
     * Register access token on notification server.
     * @param context context of application or activity
     * @param accessToken optional param - the access token
     */
    suspend fun registerDevice(context: Context, accessToken: String? = null) {}

    /**
     * Unregister access token on notification server..
     * @param context context of application or activity
     */
    suspend fun unregisterDevice(context: Context) {}
}
