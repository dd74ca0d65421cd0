package com.tortadex.android.nfc.configuration

import android.app.Application
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.restclient.RestClient
import com.tortadex.android.nfc.networking.ModuleApi
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OfflineModuleSetup(
    private val dataSource: OfflineModuleDataSource,
) {
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private var libContainer: com.tortadex.android.nfc.configuration.LibContainer? = null

    /**
     * This returns null only when no container exists yet and application is null. Once a
     * container is created, later calls return it and ignore the application argument.
     */
    fun getOrCreateLibContainer(application: Application?): com.tortadex.android.nfc.configuration.LibContainer? {
        if (libContainer == null && application != null) {
            libContainer = com.tortadex.android.nfc.configuration.LibContainer(application, dataSource)
        }
        return libContainer
    }

    /**
     * Never throws. Any failure is reported to the crash tracker with the module name, so the
     * caller cannot tell whether clearing succeeded. It only launches the clearing on scope and
     * returns before the storage has actually been cleared.
     */
    fun clearAllStorageData() = scope.launch {
        try {
            OfflineStorage.clearAllData(dataSource.moduleName)
        } catch (e: Throwable) {
            // An uninitialized storage has nothing to clear, so it is not reported
            if (e !is UninitializedPropertyAccessException) {
                CrashTracker.notifyException(
                    TrackableException(
                        "$CLEAR_ERROR_MESSAGE${dataSource.moduleName}",
                        e
                    )
                )
            }
        }
    }

    class LibContainer(dataSource: OfflineModuleDataSource) {
        /**
         * Built on first access only, so creating a container does not build a client.
         */
        val api: ModuleApi by lazy {
            RestClient.builder("https://api.marketplace.example/").create(ModuleApi::class.java)
        }
        val repository = { dataSource.scope ?: "" }
    }

    private companion object {
        /**
         * The module name is appended directly after the trailing space.
         */
        const val CLEAR_ERROR_MESSAGE = "Error to try clear all storage data offline in module : "
    }
}
