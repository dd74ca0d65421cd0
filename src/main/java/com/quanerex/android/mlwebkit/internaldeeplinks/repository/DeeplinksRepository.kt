/*
 * Connects a network source and a key-value local source for deeplink configuration. Network
 * fetches go through Retry. Each local operation turns a property id into a storage result, casts
 * a successful value to a DefaultKvsTransaction, and then reads, writes or executes it. When the
 * storage lookup or the read is not a Success, writes are skipped without error and reads return
 * null.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.repository

import com.quanerex.android.commons.logging.Logger2
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksLocalDataSource
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksNetworkDataSource
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl.LocalDataSourceImpl
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl.NetworkDataSourceImpl
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinkLocalStorage
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinksData
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys
import com.quanerex.android.mlwebkit.utils.Retry
import java.util.Date

class DeeplinksRepository(
    private val networkDataSource: DeeplinksNetworkDataSource,
    private val localDataSource: DeeplinksLocalDataSource,
) {

    /**
     * Only a NetworkDataSourceImpl may be passed in; any other implementation fails this cast with
     * ClassCastException. A failed fetch is tried once more.
     */
    suspend fun fetchDeeplinksFromNetwork(environment: String, platformId: String, siteId: String) =
        Retry { (networkDataSource as NetworkDataSourceImpl).fetchDeeplinksConfig(environment, platformId, siteId) }.execute()

    /**
     * Executes the transaction for the stored deeplink config instead of reading or writing it. A
     * storage error is only logged at debug level and is never thrown to the caller.
     */
    fun clearLocalDeeplinks() {
        val storageResult = storage(DeeplinksStorageKeys.configDeeplinks)
        if (storageResult is Success) {
            (storageResult.value as DefaultKvsTransaction).execute()
        }
        if (storageResult.error != null) {
            Logger2.debug("LocalStorage Deeplinks")
        }
    }

    /**
     * When the lookup for the key fails, the write is skipped and the caller gets no error.
     */
    fun setPlatformId(platformId: String) {
        transaction(DeeplinksStorageKeys.platformIdKey)?.write(platformId)
    }

    /**
     * Returns null when either the storage lookup or the read is not a Success.
     */
    fun getEnv(): String? = read(DeeplinksStorageKeys.internalDeeplinksScope) as String?

    fun getLastDeeplinkLocalStorage(): DeeplinkLocalStorage? =
        read(DeeplinksStorageKeys.configDeeplinks) as DeeplinkLocalStorage?

    fun saveDeeplinksInLocalStorage(deeplinks: List<DeeplinksData>) {
        // The snapshot is stamped with the current time. The list is copied into a new ArrayList,
        // so later changes to the caller's list are not stored.
        transaction(DeeplinksStorageKeys.configDeeplinks)?.write(DeeplinkLocalStorage(Date(), ArrayList(deeplinks)))
    }

    /**
     * As with the network cast, only a LocalDataSourceImpl is accepted. Any other implementation
     * throws ClassCastException here, and every local method above passes through this call.
     */
    private fun storage(property: PropertyId) = (localDataSource as LocalDataSourceImpl).storage(property)

    /**
     * A failed lookup gives null rather than an exception, which is what makes the writes and
     * reads above quietly do nothing.
     */
    private fun transaction(property: PropertyId) = (storage(property) as? Success)?.value as DefaultKvsTransaction?

    private fun read(property: PropertyId) = (transaction(property)?.read() as? Success)?.value
}
