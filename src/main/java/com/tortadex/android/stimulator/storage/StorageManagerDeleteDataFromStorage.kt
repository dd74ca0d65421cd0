/*
 * Runs execute() on the catalog's key-value transaction, with no payload, on the IO dispatcher. It
 * returns whether that call succeeded. Failures of either b.H or execute() are reported to
 * CrashTracker, and their messages name the catalog.
 */
package com.tortadex.android.stimulator.storage

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import io.reactivex.internal.operators.observable.b
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The star projection lets this work on any CatalogStorage, since no elements are read or written.
 */
internal suspend fun CatalogStorage<*>.deleteData(): Boolean = withContext(Dispatchers.IO) {
    // The deferred carries the single outcome out of the nested when branches. The block's result
    // is what await() returns.
    val deferred = CompletableDeferred<Boolean>()

    when (val kvsResult = b.H(catalogProperty, StimulatorCatalogs.driverExperience)) {
        is Success -> {
            // The success value of b.H must be a DefaultKvsTransaction, or the cast throws
            // ClassCastException.
            when (val remove = (kvsResult.value as DefaultKvsTransaction).execute()) {
                is Success -> {
                    deferred.complete(true)
                }

                is Failure -> {
                    remove.error?.let { exception ->
                        CrashTracker.trackException(TrackableException("[Catalog: $catalogProperty] Error deleting data from cache: ", exception))
                        deferred.complete(false)
                    }

                }
            }
        }

        is Failure -> {
            // The message marks this as a load failure, as distinct from an execute() failure.
            kvsResult.error?.let { exception ->
                CrashTracker.trackException(TrackableException("[Catalog: $catalogProperty] Error loading cache for deleting: ", exception))
                deferred.complete(false)
            }
        }
    }
    deferred.await()
}
