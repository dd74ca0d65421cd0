/*
 * Reads string values from local key-value storage. getString asks findTransaction for a
 * transaction handler, then suspends on that handler's asynchronous read. findTransaction maps the
 * key to a property ID through the catalog and pairs it with the catalog's teamId. Either step
 * throws the error carried by a Failure result. An unknown key or a null storage result gives null
 * instead of an error.
 */
package com.quanerex.android.authentication.session.domain.source

import com.quanerex.android.authentication.localstorage.catalog.AuthCatalog
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.error.LocalStorageError
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.StorageResult
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.local.storage.transaction.TransactionHandler
import io.reactivex.internal.operators.observable.b
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class SessionLocalDataSource(private val teamCatalog: AuthCatalog) {

    /**
     * Gets a string value from local storage
     * @param key - String - key Key from the value to get
     * @return String
     */
    @Throws(LocalStorageError::class)
    suspend fun getString(key: String): String? {
        // A key the catalog does not map gives no handler, so the read returns null before storage
        // is touched.
        val transaction = findTransaction(key) ?: return null
        // The lambda receives the current continuation and passes it to getAsync; a value returned
        // directly is used at once, otherwise the coroutine suspends until that continuation is
        // resumed.
        val storageResult = suspendCoroutineUninterceptedOrReturn<StorageResult?> { (transaction as DefaultKvsTransaction).getAsync(it) }
        return when (storageResult) {
            is Failure -> throw storageResult.error
            is Success -> storageResult.value as String?
            null -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Searches completes Transaction handler builder
     * @param key - String
     * @return transaction
     */
    @Throws(LocalStorageError::class)
    internal fun findTransaction(key: String): TransactionHandler? {
        // Requires the catalog to be an AuthPropertyCatalog, otherwise the cast throws
        // ClassCastException.
        val property = (teamCatalog as AuthPropertyCatalog).getPropertyIDByString(key)
        var transaction: TransactionHandler? = null
        if (property != null) {
            transaction = when (val transactionResult = b.H(property, teamCatalog.teamId)) {
                is Failure -> throw transactionResult.error
                is Success -> transactionResult.value as TransactionHandler
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return transaction
    }

}
