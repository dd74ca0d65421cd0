/*
 * Singleton that supplies an Android id in three ways: a random local id made once on first read,
 * a stored id read from the repository, and a synced id. The synced id is read from the repository
 * only after syncAndroidId returns. initialize must run before storedAndroidId or
 * getSyncedAndroidId, or the lateinit fields throw UninitializedPropertyAccessException.
 */
package com.quanerex.android.devices_sdk.devices

import android.content.Context

import com.quanerex.android.devices_sdk.devices.repository.AndroidIdRepository

class AndroidIdProvider private constructor() {

    private lateinit var androidIdRepository: AndroidIdRepository

    private lateinit var remoteAndroidIdSync: RemoteAndroidIdSync

    private lateinit var applicationContext: Context

    /**
     * Generated on first read and then reused for the life of the instance; nothing here persists
     * it.
     */
    val localAndroidId: String by lazy {
        createRandomId()
    }

    private fun createRandomId(): String {
        // 62 characters; 16 independent picks give 62^16 possible ids.
        val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..16)
            .map { charPool.random() }
            .joinToString("");
    }

    val storedAndroidId: String
        get() {
            return androidIdRepository.id
        }

    fun getSyncedAndroidId(): String {
        remoteAndroidIdSync.syncAndroidId(applicationContext, true)
        return storedAndroidId
    }

    internal fun initialize(context: Context, androidIdRepository: AndroidIdRepository, remoteAndroidIdSync: RemoteAndroidIdSync) {
        this.androidIdRepository = androidIdRepository;
        this.remoteAndroidIdSync = remoteAndroidIdSync;
        // Keeping the application context stops the long-lived singleton from holding a caller's
        // shorter-lived context.
        this.applicationContext = context.applicationContext;
    }

    companion object {

        @JvmStatic
        val SYNCED_ACTION = AndroidIdProvider::class.java.name + ".action.SYNCED_ACTION"

        @JvmStatic
        val instance: AndroidIdProvider by lazy {
            AndroidIdProvider()
        }

    }
}
