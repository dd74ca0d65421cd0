/*
 * Sends a route and its stop ids to the flux network API and stores the resulting steps in the
 * step cache under cacheId. A stored session is reused through updateSession; without one, a new
 * session is created. The session id from the response is saved for later calls, and any failure
 * is reported to CrashTracker instead of reaching the caller.
 */
package com.tortadex.android.listing

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.tortadex.android.fluxclient.datasource.cache.StepCache
import com.tortadex.android.fluxclient.datasource.cache.StepCacheStore
import com.tortadex.android.fluxclient.datasource.cache.saveSteps
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest
import com.tortadex.android.fluxclient.entities.FluxBodyRequest

/**
 * Load and cache a list of stops from a given route
 * @param [routeId] identifier of the route
 * @param [stopIds] identifiers of the stops from the route
 * @param [site] its id
 */
 internal suspend fun ListingRepository.getCacheStopList(
    routeId: String,
    stopIds: List<String>,
    site: String,
    cacheId: String

) {
    try {
        // A failing session lookup is treated like a missing one and leads to createSession.
        val sessionId =
            runCatching { sessionRepository.getSession() }
                .getOrNull()
        val response =
            if (sessionId.isNullOrEmpty()) {
                // Stop ids travel as one comma-separated value: for example, ["s1", "s2"] becomes
                // "s1,s2".
                val params = mapOf(
                    "route_id" to routeId,
                    "stop_ids" to stopIds.joinToString(
                        separator = ","
                    )
                )
                networkApi.createSession(
                    site,
                    FluxBodyCreateSessionRequest(data = params),
                    cacheKey,
                    moduleVersion
                )
            } else {
                val params = mapOf(
                    "route_id" to routeId,
                    "stop_ids" to stopIds.joinToString(
                        separator = ","
                    )
                )
                networkApi.updateSession(
                    site,
                    FluxBodyRequest(sessionId = sessionId, data = params),
                    cacheKey,
                    moduleVersion
                )
            }
        sessionRepository.saveSessionId(response.sessionId)
        // A response without steps still writes a cache entry with its currentStep and an empty
        // step map.
        val steps = response.steps ?: mutableMapOf<String, FluxStep>()
        (stepCacheDataSource as StepCacheStore).saveSteps(
            StepCache(
                cacheId,
                response.currentStep,
                steps as Map<String, FluxStep>
            )
        )
    } catch (e: Throwable) {
        // The exception is swallowed after reporting, so callers cannot tell a failed load from a
        // successful one.
        CrashTracker.notifyException(TrackableException("Error to get cache", e))
    }
}
