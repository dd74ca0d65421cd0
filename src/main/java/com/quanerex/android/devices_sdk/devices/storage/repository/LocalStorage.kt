/*
 * Reads and writes string values for named properties through transaction handlers built from the
 * team catalog. createTxForProperty resolves the property name and the team id into a handler, and
 * both public methods start from it. When no handler can be built, getString returns null and
 * putString does nothing. getString blocks its caller on the IO dispatcher until the asynchronous
 * read resumes.
 */
package com.quanerex.android.devices_sdk.devices.storage.repository

import com.quanerex.android.devices_sdk.devices.storage.local.TeamCatalogInterface
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.local.storage.transaction.TransactionHandler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class LocalStorage(private val teamCatalog: TeamCatalogInterface) : IStoreRepository {
    /**
     * Returns the success value only when it is a TransactionHandler; a Failure or any other
     * result gives null.
     */
    private fun createTxForProperty(propertyId: String): TransactionHandler? {
        val property = teamCatalog.getPropertyIDByString(propertyId)
        val result = io.reactivex.internal.operators.observable.b.H(property, teamCatalog.getTeamId())
        return when (result) {
            is Failure -> {
                null
            }

            is Success -> {
                result.value as? TransactionHandler
            }

            else -> null
        }
    }

    /**
     * runBlocking holds the calling thread until the read ends, so a call from the main thread
     * stalls it for that time.
     */
    override fun getString(propertyIdName: String): String? = runBlocking(Dispatchers.IO) {
        val tx = this@LocalStorage.createTxForProperty(propertyIdName) ?: return@runBlocking null
        // getAsync either returns its result at once or suspends and resumes the continuation
        // later; the handler must be a DefaultKvsTransaction or this cast throws.
        val result = suspendCoroutineUninterceptedOrReturn<StorageResult?> { (tx as DefaultKvsTransaction).getAsync(it) }
        val value = when (result) {
            null -> null
            is Failure -> null
            is Success -> result.value
            else -> null
        }
        // A stored value that is not a String is reported as null.
        value as? String
    }

    override fun putString(
        value: String,
        propertyIdName: String
    ) {
        // Without a handler the write is skipped silently and no error reaches the caller.
        createTxForProperty(propertyIdName)?.let {
            (it as DefaultKvsTransaction).write(value)
        }
    }
}
