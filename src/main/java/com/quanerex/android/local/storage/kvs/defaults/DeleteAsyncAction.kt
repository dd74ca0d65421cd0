/*
 * Wraps a transaction as a no-argument function returning the StorageResult of its execute.
 */
package com.quanerex.android.local.storage.kvs.defaults

import com.quanerex.android.local.storage.result.StorageResult

private class DeleteAsyncAction(private val transaction: DefaultKvsTransaction) : () -> StorageResult {
    override fun invoke(): StorageResult = transaction.execute()
}
