package com.quanerex.android.devices_sdk.devices.di

import android.content.Context

import com.quanerex.android.devices_sdk.devices.AndroidIdProvider
import com.quanerex.android.devices_sdk.devices.RemoteAndroidIdSync
import com.quanerex.android.devices_sdk.devices.repository.AndroidIdRepository
import com.quanerex.android.devices_sdk.devices.repository.AndroidIdRepositoryImpl

/**
 * Class to manage the dependencies injection lifecycle.
 *
 */
internal class Dependencies private constructor() {

    /**
     * The initialized flag makes initialize run its body once, whatever context later calls pass.
     */
    companion object {
        /**
         * Lazy instance to access the dependencies.
         */
        @JvmStatic
        val instance: Dependencies by lazy {
            Dependencies()
        }

        /**
         * Is the instance initialized.
         */
        private var initialized = false
    }

    /**
     * Reading either property before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var androidIdRepository: AndroidIdRepository
    lateinit var remoteAndroidIdSync: RemoteAndroidIdSync

    /**
     * Initializes all the dependencies.
     *
     * @param context the context to use.
     */
    fun initialize(context: Context) {
        if (!initialized) {
            // The repository is built first because the sync and the provider both take it.
            androidIdRepository = AndroidIdRepositoryImpl(context)
            remoteAndroidIdSync = RemoteAndroidIdSync(androidIdRepository)
            AndroidIdProvider.instance.initialize(
                context,
                androidIdRepository,
                remoteAndroidIdSync)
            // Set only after every step succeeds, so a throw above leaves it false and the next
            // call retries.
            initialized = true
        }
    }
}
