package com.tortadex.android.listing

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.tortadex.android.fluxclient.datasource.cache.StepCache
import com.tortadex.android.fluxclient.datasource.session.SessionStorageDataSourceImpl
import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest
import com.tortadex.android.fluxclient.entities.FluxBodyRequest

/**
 * Load and cache a list of stops from a given route
 * @param [routeId] identifier of the route
 * @param [stopIds] identifiers of the stops from the route
 * @param [site] its id
 */
 internal suspend fun CacheStopList.getCacheStopList(
    routeId: String,
    stopIds: List<String>,
    site: String,
    cacheId: String

) {
    // Any Throwable is reported and swallowed, including a failed cast of the data source, so
    // callers get no failure signal and nothing is cached.
    try {
        // A failed session read counts as no session, which leads to creating a new session.
        val sessionId =
            runCatching { sessionRepository.getSession() }
                .getOrNull()
        val response =
            if (sessionId.isNullOrEmpty()) {
                // Stop ids are sent as one comma-joined string, so ["a","b"] becomes "a,b" and an
                // empty list becomes "".
                val params = mapOf(
                    "route_id" to routeId,
                    "stop_ids" to stopIds.joinToString(
                        separator = ","
                    )
                )
                networkApi.createSession(
                    site = site,
                    body = FluxBodyCreateSessionRequest(params = params),
                    apiKey = cacheKey,
                    moduleVersion = moduleVersion
                )
            } else {
                val params = mapOf(
                    "route_id" to routeId,
                    "stop_ids" to stopIds.joinToString(
                        separator = ","
                    )
                )
                networkApi.updateSession(
                    site = site,
                    body = FluxBodyRequest(sessionId = sessionId, params = params),
                    apiKey = cacheKey,
                    moduleVersion = moduleVersion
                )
            }
        (sessionRepository.dataSource as SessionStorageDataSourceImpl).saveSessionId(response.sessionId)
        // A response without steps is cached as an empty map rather than skipped.
        val steps = response.steps ?: mutableMapOf()
        stepCacheDataSource.saveSteps(
            StepCache(
                cacheId = cacheId,
                currentStep = response.currentStep,
                steps = steps
            )
        )
    } catch (e: Throwable) {
        CrashTracker.notifyException(TrackableException("Error to get cache", e))
    }
}
