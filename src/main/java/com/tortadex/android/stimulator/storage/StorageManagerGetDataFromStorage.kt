/*
 * Reads a catalog's stored value on the IO dispatcher and decodes it into a typed list, using the
 * serializer and the subclass's getType(). It returns null when the read fails, when there is no
 * value, or when b.H fails. The storage classes treat null as an empty list. Only a b.H failure is
 * reported to CrashTracker.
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

internal suspend fun <T> CatalogStorage<T>.getData(): List<T>? = withContext(Dispatchers.IO) {
    val deferred = CompletableDeferred<List<T>?>()

    when (val kvsResult = b.H(catalogProperty, StimulatorCatalogs.driverExperience)) {
        is Success -> {
            // Any read() result other than Success counts as no data.
            val data = when (val read = (kvsResult.value as DefaultKvsTransaction).read()) {
                is Failure -> null
                is Success -> read.value
                else -> null
            }

            if (data != null) {
                // getType() supplies the full List<T> type, which an erased T cannot give at
                // runtime. The read value must be a String.
                val list: List<T> = serializer.fromJson(data as String, getType())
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
