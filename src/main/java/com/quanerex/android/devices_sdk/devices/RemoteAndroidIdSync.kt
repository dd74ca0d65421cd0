/*
 * Exchanges the Android ID held in AndroidIdRepository with a mirror package through broadcasts
 * addressed to that package. syncAndroidId starts the exchange on the sending side. It either
 * pushes the local ID as a write or asks the mirror for its ID. The nested Handler runs on the
 * receiving side, where RemoteAndroidIdSyncReceiver dispatches to it. The repository's synced flag
 * decides both whether a sync is sent and whether a read request is answered.
 */
package com.quanerex.android.devices_sdk.devices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanerex.android.devices_sdk.devices.RemoteAndroidIdSyncReceiver.Companion.ACTION_READ_REQUEST
import com.quanerex.android.devices_sdk.devices.RemoteAndroidIdSyncReceiver.Companion.ACTION_READ_RESPONSE
import com.quanerex.android.devices_sdk.devices.RemoteAndroidIdSyncReceiver.Companion.ACTION_WRITE
import com.quanerex.android.devices_sdk.devices.repository.AndroidIdRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteAndroidIdSync(private val androidIdRepository: AndroidIdRepository) {

    private fun sendReadRequest(context: Context) {
        val intent = Intent(ACTION_READ_REQUEST).apply {
            // Setting the package sends the broadcast only to the package that PackageHelper names
            // as the mirror.
            `package` = PackageHelper.INSTANCE.getMirrorPackage(context)
        }.also {
            context.sendBroadcast(it)
        }
    }

    private fun sendWriteRequest(context: Context) {
        val intent = Intent(ACTION_WRITE).apply {
            `package` = PackageHelper.INSTANCE.getMirrorPackage(context)
            // The ID goes under the same extra key that Handler reads back in resolveWriteRequest.
            putExtra("com.quanerex.android.devices_sdk.devices.extra.android_id", androidIdRepository.id)
        }.also {
            context.sendBroadcast(it)
        }
    }

    private fun startSyncAndroidIdIntent(context: Context, write: Boolean) {
        if (write) {
            sendWriteRequest(context)
            RemoteAndroidIdSyncKt.onWritingAndroidId(context)
        } else {
            sendReadRequest(context)
        }
    }

    @JvmOverloads
    @Synchronized
    fun syncAndroidId(context: Context, write: Boolean = false) {
        // Once the repository is synced, later calls send nothing.
        if (!androidIdRepository.synced) {
            if (write) {
                // A write marks the current ID as synced before the broadcast goes out, while a
                // read leaves the flag for resolveReadResponse to set.
                androidIdRepository.configure(AndroidIdRepository.Model(androidIdRepository.id, true))
            }
            startSyncAndroidIdIntent(context.applicationContext, write)
        }
    }

    class Handler(private val context: Context, private val androidIdRepository: AndroidIdRepository) {

        private fun sendReadResponse(context: Context) {
            val intent = Intent(ACTION_READ_RESPONSE).apply {
                `package` = PackageHelper.INSTANCE.getMirrorPackage(context)
                putExtra("com.quanerex.android.devices_sdk.devices.extra.android_id", androidIdRepository.id)
            }.also {
                context.sendBroadcast(it)
            }
        }

        /**
         * An unsynced side stays silent, so the requester's flag stays false and its next
         * syncAndroidId call sends the request again.
         */
        suspend fun resolveReadRequest() = withContext(Dispatchers.Main) {
            if (androidIdRepository.synced) {
                sendReadResponse(context)
                RemoteAndroidIdSyncKt.onWritingAndroidId(context)
            }
        }

        /**
         * A null bundle or a missing extra leaves the repository untouched; otherwise the received
         * ID replaces the local one and is marked synced.
         */
        suspend fun resolveReadResponse(extras: Bundle?) = withContext(Dispatchers.IO) {
            extras?.getString("com.quanerex.android.devices_sdk.devices.extra.android_id")?.let {
                androidIdRepository.configure(AndroidIdRepository.Model(it, true))
            }
        }

        /**
         * Stores the ID the same way as resolveReadResponse, so a pushed ID and an answered ID are
         * handled alike.
         */
        suspend fun resolveWriteRequest(extras: Bundle?) = withContext(Dispatchers.IO) {
            extras?.getString("com.quanerex.android.devices_sdk.devices.extra.android_id")?.let {
                androidIdRepository.configure(AndroidIdRepository.Model(it, true))
            }
        }
    }
}
