/*
 * Receives the three sync broadcasts and hands each one to a new RemoteAndroidIdSync.Handler
 * inside a coroutine. goAsync lets onReceive return at once while the work runs off the main
 * thread. The finally block finishes the pending result even when a handler throws.
 */
package com.quanerex.android.devices_sdk.devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.appevents.codeless.l
import com.google.mlkit.vision.common.internal.c
import com.quanerex.android.devices_sdk.devices.di.Dependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteAndroidIdSyncReceiver : BroadcastReceiver() {

    private val scope = l.a(c.a())

    override fun onReceive(context: Context, intent: Intent) {
        // Keeps the broadcast alive until the coroutine below finishes.
        val pendingResult = goAsync()

        scope.launch(Dispatchers.IO) {
            try {
                // A new Handler is built for each broadcast from the shared Dependencies
                // repository.
                val handler = RemoteAndroidIdSync.Handler(
                    context,
                    Dependencies.instance.androidIdRepository
                )
                // An action other than the three constants matches no branch, so the broadcast is
                // only finished.
                when (intent.action) {
                    ACTION_READ_RESPONSE -> handler.resolveReadResponse(intent.extras)
                    ACTION_READ_REQUEST -> handler.resolveReadRequest()
                    ACTION_WRITE -> handler.resolveWriteRequest(intent.extras)
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        /**
         * RemoteAndroidIdSync builds its outgoing intents from these same strings, so sender and
         * receiver must agree on them.
         */
        const val ACTION_READ_REQUEST =
            "com.quanerex.android.devices_sdk.devices.action.SYNC_ANDROID_ID_READ_REQUEST"
        const val ACTION_READ_RESPONSE =
            "com.quanerex.android.devices_sdk.devices.action.SYNC_ANDROID_ID_READ_RESPONSE"
        const val ACTION_WRITE =
            "com.quanerex.android.devices_sdk.devices.action.SYNC_ANDROID_ID_WRITE"
    }
}
