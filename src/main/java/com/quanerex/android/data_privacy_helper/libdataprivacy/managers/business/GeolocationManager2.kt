/*
 * Updates geolocation data in two places: first the holder returned by
 * GeolocationHolder.getInstance(), then key-value storage through a transaction from
 * DataPrivacyStorageCatalog. Save writes the data in that transaction, and clear executes one
 * after nulling the holder.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business

import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.repository.GeolocationHolder
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.source.DataPrivacyStorageCatalog
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeolocationData
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success

internal class GeolocationManager {
    val repository = GeolocationHolder.getInstance()

    fun clearGeolocation() {
        repository.geolocationData = null

        (DataPrivacyStorageCatalog.transaction() as DefaultKvsTransaction?)?.let { transaction ->
            when (val result = transaction.execute()) {
                is Failure -> null
                is Success -> result.value
                else -> null
            }
        }
    }

    fun saveGeolocation(
        geolocationData: GeolocationData
    ) {
        // The holder is set before storage is touched, so it keeps this value even when no
        // transaction is available or the write yields a Failure; the result is evaluated, then
        // discarded, and nothing reaches the caller.
        repository.geolocationData = geolocationData

        (DataPrivacyStorageCatalog.transaction() as DefaultKvsTransaction?)?.write(geolocationData)?.let { result ->
            when (result) {
                is Failure -> null
                is Success -> result.value
                else -> null
            }
        }
    }
}
