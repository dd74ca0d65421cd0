/*
 * Runs block under the transaction's mutex, serializing concurrent suspending callers.
 */
package com.quanerex.android.local.storage.kvs.defaults

import kotlinx.coroutines.sync.withLock

internal suspend fun <T> DefaultKvsTransaction.safeAsyncTransaction(block: () -> T): T = mutex.withLock { block() }
