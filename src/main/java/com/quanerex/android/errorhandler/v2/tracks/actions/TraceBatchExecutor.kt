/*
 * Flushes stored traces in one batch. After a connectivity check it loads every pending trace and
 * sends them together. It then deletes them on success or calls updateRetryAndTimestamp on
 * failure, identifying them to the repository by their timestamps. A failure to load pending
 * traces is logged and nothing is sent.
 */
package com.quanerex.android.errorhandler.v2.tracks.actions

import android.content.Context
import android.net.ConnectivityManager
import com.quanerex.android.errorhandler.v2.tracks.data.network.LocalNetworkInfo
import com.quanerex.android.errorhandler.v2.tracks.data.repositories.TraceRepository
import kotlinx.coroutines.sync.Mutex
import retrofit2.a
import kotlinx.coroutines.sync.withLock

internal class TraceBatchExecutor(
    private val sendTraces: SendTraces,
    private val repository: TraceRepository,
    private val logger: a,
    private val networkInfo: LocalNetworkInfo
) {

    private val mutex = Mutex()

    suspend operator fun invoke() {
        // Only the connectivity check is guarded by the mutex
        val isOffline = mutex.withLock { !isOnline() }
        // When offline, pending traces stay stored until a later call.
        if (isOffline) {
            return
        }
        repository.getPending()
            .onSuccess {
                // An empty pending list makes no network call.
                if (it.isNotEmpty()) {
                    val call = sendTraces.send(it)
                    val timestamps = it.map { trace -> trace.timestamp }
                    if (call.isSuccess) {
                        repository.deleteSuccessful(timestamps)
                    } else {
                        repository.updateRetryAndTimestamp(timestamps)
                    }
                }
            }
            .onFailure {
                logger.trackError("TraceBatchExecutor::invoke", it)
            }
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean {
        // If the service is not a ConnectivityManager the device is treated as online. No active
        // network counts as offline.
        return when (val cm = networkInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE)) {
            is ConnectivityManager -> cm.activeNetworkInfo?.run { isConnected } ?: false
            else -> true
        }
    }
}
