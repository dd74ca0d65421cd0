package com.tortadex.android.stimulator.storage

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null when no value could be read and when the transaction cannot open, but only the
 * second case is tracked. Stored JSON becomes a list typed by getType().
 */
internal suspend fun CatalogStorage.getDataFromStorage(): List<Any>? = withContext(Dispatchers.IO) {
    val deferred = CompletableDeferred<List<Any>?>()

    when (val kvsResult = StimulatorCatalogs.kvs.getTransaction(catalogProperty, StimulatorCatalogs.driverExperience)) {
        is Success -> {
            // A failed read is treated like an absent value and is not reported.
            val data = when (val read = kvsResult.value.read()) {
                is Failure -> null
                is Success -> read.value
            }

            if (data != null) {
                val list: List<Any> = parser.deserialize(data, getType())
                deferred.complete(list)
            } else {
                deferred.complete(null)
            }

        }

        is Failure -> {
            kvsResult.error?.let { exception ->
                CrashTracker.trackException(TrackableException("[Catalog: $catalogProperty] Error loading data from cache: ", exception))
                deferred.complete(null)
            }
        }
    }

    deferred.await()
}
