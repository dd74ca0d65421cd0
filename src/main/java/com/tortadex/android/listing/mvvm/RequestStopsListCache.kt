/*
 * Refreshes the cached stop list for a route at most once every secondsToWait seconds, tracked by
 * an epoch-seconds timestamp stored in kvsManager under last_fetch_cache.
 */
package com.tortadex.android.listing.mvvm

import com.google.gson.reflect.TypeToken
import com.quanerex.android.authentication.SessionManager2
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun ListingFlowViewModel.requestStopsListCache(
    secondsToWait: Long,
    routeId: String,
    stopsIds: List<String>,
    cacheId: String
) {
    val type = object : TypeToken<Long>() {}.type
    // A missing timestamp reads as 0, so the first call refreshes unless secondsToWait exceeds the
    // current epoch seconds.
    val lastFetch = kvsManager.getValue("last_fetch_cache", Long::class.javaObjectType, type) as Long? ?: 0L

    // Only refreshes the cache once secondsToWait have passed since the last stored fetch
    if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - lastFetch >= secondsToWait) {

        // Written before the fetch, so a failed or cancelled fetch still blocks retries until the
        // interval passes. Example: secondsToWait 300, stored 1000, now 1250 skips; now 1300
        // refreshes.
        kvsManager.putValue(
            "last_fetch_cache",
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        )

        // The raw continuation goes to getCacheStopList, whose return decides whether the caller
        // suspends or resumes at once.
        suspendCoroutineUninterceptedOrReturn { continuation ->
            cacheStopList.getCacheStopList(
                routeId,
                stopsIds,
                cacheId,
                SessionManager2.getSiteId().toString(),
                continuation
            )
        }
    }
}
