/*
 * Captures a transaction and a value so invoking it writes that value and returns the result.
 */
package com.quanerex.android.local.storage.kvs.defaults

import com.quanerex.android.local.storage.result.StorageResult
import java.io.Serializable

private class PutAsyncAction(
    private val transaction: DefaultKvsTransaction,
    private val value: Serializable
) : () -> StorageResult {
    override fun invoke(): StorageResult = transaction.write(value)
}
