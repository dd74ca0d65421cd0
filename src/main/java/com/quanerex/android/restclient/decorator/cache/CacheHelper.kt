/*
 * Deletes the OkHttp response cache kept in the http_client_cache folder of the app's cache
 * directory, and waits at most 15 seconds for it. cleanCache starts the deletion on the IO
 * dispatcher and returns at once, while suspendCleanCache does the work and lets a caller wait
 * until it ends.
 */
package com.quanerex.android.restclient.decorator.cache

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.Cache

object CacheHelper {

    internal suspend fun suspendCleanCache(context: Context) {
        val cacheDirectory =
            context.cacheDir ?: context.getDir("cache", Context.MODE_PRIVATE)
        val cacheFile = File(cacheDirectory, "http_client_cache")
        val cache = Cache(cacheFile, 10L * 1024L * 1024L)
        try {
            withTimeout(15_000L) {
                try {
                    cache.delete()
                } catch (_: IOException) {
                    // Deletion failures are ignored.
                }
            }
        } catch (ex: TimeoutCancellationException) {
            // A timeout is only reported here, so neither entry point passes it on to its caller.
            CrashTracker.notifyException(TrackableException("CacheHelper_timeout_deleting_cache", ex))
        }
    }

    fun cleanCache(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            suspendCleanCache(context)
        }
    }
}
