/*
 * Serializes a whole list and writes it as the catalog's value on the IO dispatcher. It returns
 * whether write() succeeded. Callers first read with getData, edit the list in memory and pass the
 * complete result here, so every change rewrites the full list. Failures are reported to
 * CrashTracker with the catalog in the message.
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

suspend internal fun <T> CatalogStorage<T>.saveData(data: List<T>): Boolean = withContext(Dispatchers.IO) {
    val deferred = CompletableDeferred<Boolean>()
    // An empty list is still serialized and written, so removing the last item persists an empty
    // catalog.
    var jsonString = serializer.toJson(data)

    when (val kvsResult = b.H(catalogProperty, StimulatorCatalogs.driverExperience)) {
        is Success -> {
            // The success value of b.H must be a DefaultKvsTransaction, or the cast throws
            // ClassCastException.
            when (val put = (kvsResult.value as DefaultKvsTransaction).write(jsonString)) {
                is Success -> {
                    deferred.complete(true)
                }

                is Failure -> {

                    put.error?.let { exception ->
                        CrashTracker.trackException(TrackableException("[Catalog: $catalogProperty] Error saving data from cache: ", exception))
                        deferred.complete(false)
                    }
                }
            }
        }

        is Failure -> {
            // This is a load failure, so write() was never called.
            kvsResult.error?.let { exception ->
                CrashTracker.trackException(TrackableException("[Catalog: $catalogProperty] Error loading cache for saving: ", exception))
                deferred.complete(false)
            }
        }
    }
    deferred.await()
}
