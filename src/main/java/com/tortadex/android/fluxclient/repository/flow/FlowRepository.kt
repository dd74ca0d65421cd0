/*
 * Fetches flow steps from a remote data source, saves successful responses in a local cache and
 * falls back to that cache when a request fails. createFlow, recoverFlow and updateFlow each build
 * a request and call the remote source. On success they save the response under a list/type key
 * pair; updateFlow does so only when isStopCacheAvailable is true. On failure they pass the error
 * to tryToGetCacheFlow, which turns HTTP failures into coded exceptions and returns a cached
 * response when caching is allowed and one exists. traceError records each fallback outcome as a
 * tracking event and a warning log.
 */
package com.tortadex.android.fluxclient.repository.flow

import android.location.Location

import androidx.constraintlayout.widget.s

import com.facebook.imagepipeline.cache.k
import com.tortadex.android.bravotracker.BravoTracker
import com.tortadex.android.bravotracker.TracksDefinition
import com.tortadex.android.bravotracker.melidata.Melidata
import com.tortadex.android.bravotracker.melidata.MelidataEvent
import com.tortadex.android.bravotracker.melidata.MelidataEventData
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.RequestErrorException
import com.tortadex.android.fluxclient.datasource.flow.FlowLocalDataSource
import com.tortadex.android.fluxclient.datasource.flow.FlowRemoteDataSource
import com.tortadex.android.fluxclient.entities.FluxBodyCreateSessionRequest
import com.tortadex.android.fluxclient.entities.FluxBodyRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse
import com.tortadex.android.fluxclient.entities.FluxErrorResponse
import com.tortadex.android.fluxclient.exception.session.InvalidSessionException
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import com.facebook.imagepipeline.core.a

@Suppress("MaxLineLength", "MagicNumber", "TooGenericExceptionCaught")
class FlowRepository(
    private val remote: FlowRemoteDataSource,
    private val store: FlowLocalDataSource
) {
    /**
     * Starts a new session, mapping the location into request form when one is given. If the call
     * fails, the cache lookup gets a request with a fixed session id string and no location, and
     * cache is always allowed.
     */
    suspend fun createFlow(
        data: Map<String, String>? = null,
        location: Location? = null
    ): FluxBodyResponse {
        return try {
            val request = FluxBodyCreateSessionRequest(
                data = data,
                currentLocation = location?.let { LocationRequestMapper.fromLocation(it) }
            )
            remote.createFlow(request)
                .also { store.saveCacheFlow("FIRST", "STEP", it) }
        } catch (e: Exception) {
            tryToGetCacheFlow(
                request = FluxBodyRequest(sessionId = "fake-session-id", data = data),
                listCache = "FIRST",
                type = "STEP",
                isStopCacheAvailable = true,
                e = e
            )
        }
    }

    /**
     * Reloads the current step of an existing session. The same request object, real session id
     * and location included, is passed to the cache lookup on failure, always under the FIRST/STEP
     * pair.
     */
    suspend fun recoverFlow(
        sessionId: String,
        data: Map<String, String>,
        location: Location? = null
    ): FluxBodyResponse {
        val request = FluxBodyRequest(
            sessionId = sessionId,
            currentLocation = location?.let { LocationRequestMapper.fromLocation(it) },
            data = data
        )
        return try {
            remote.getFlow(request)
                .also { store.saveCacheFlow("FIRST", "STEP", it) }
        } catch (e: Exception) {
            tryToGetCacheFlow(
                request = request,
                listCache = "FIRST",
                type = "STEP",
                isStopCacheAvailable = true,
                e = e
            )
        }
    }


    /**
     * Advances the flow to nextStep along with the navigation trail. isStopCacheAvailable governs
     * both paths: when false, the response is not cached, and a failure is rethrown after tracing
     * instead of being answered from the cache.
     */
    suspend fun updateFlow(
        sessionId: String,
        nextStep: String?,
        data: Map<String, String>,
        navigation: List<String>,
        location: Location? = null,
        listCache: String,
        type: String,
        isStopCacheAvailable: Boolean
    ): FluxBodyResponse {
        val request = FluxBodyRequest(
            nextStep = nextStep,
            sessionId = sessionId,
            navigation = navigation,
            data = data,
            currentLocation = location?.let { LocationRequestMapper.fromLocation(it) }
        )
        return try {
            remote.getFlow(request)
                .also { if (isStopCacheAvailable) store.saveCacheFlow(listCache, type, it) }
        } catch (e: Throwable) {
            tryToGetCacheFlow(
                request = request,
                listCache = listCache,
                type = type,
                isStopCacheAvailable = isStopCacheAvailable,
                e = e
            )
        }
    }

    /**
     * Turns a failed request into either a cached response or a thrown exception. e is kept
     * unchanged for tracing. originalException may be replaced by a coded RequestErrorException,
     * and that is what callers receive when the cache gives no answer.
     */
    suspend fun tryToGetCacheFlow(
        request: FluxBodyRequest,
        listCache: String,
        type: String,
        isStopCacheAvailable: Boolean,
        e: Throwable
    ): FluxBodyResponse {
        var originalException = e
        // Map HTTP failures to app error codes before falling back to the cached step
        if (originalException is RequestException) {
            val response = originalException.getResponse()
            // Codes 419, 401 and 403 throw before the cache is consulted, so traceError is never
            // called for them. Codes 429 and 503 only swap the exception and still allow the cache
            // fallback. A null response matches no code and goes to the else branch.
            when (response?.code()) {
                419 -> {
                    k.j.log(
                        a(LogSeverityLevel.WARN, "Invalid session", originalException)
                    )
                    throw InvalidSessionException()
                }
                401 -> {
                    k.j.log(
                        a(LogSeverityLevel.WARN, "Invalid Access-Token", originalException)
                    )
                    throw RequestErrorException(401, "90")
                }
                403 -> {
                    k.j.log(
                        a(LogSeverityLevel.WARN, "Invalid Auth-Policies", originalException)
                    )
                    throw RequestErrorException(403, "91")

                }
                429 -> originalException = RequestErrorException(429, "92")
                503 -> originalException = RequestErrorException(503, "93")
                else -> originalException = try {
                    // Tries to read the error body as FluxErrorResponse and reuse its status code
                    // and internal message. Any failure here, such as a missing or unparsable
                    // body, yields code "99" with the HTTP status, or 0 when there is no response.
                    val body = originalException.response?.body()?.string()
                    val errorResponse = GsonParser.getInstance()
                        .fromJson<FluxErrorResponse>(body, FluxErrorResponse::class.java)
                    if (errorResponse == null) throw NullPointerException(); RequestErrorException(
                    errorResponse.statusCode,
                    errorResponse.message.internal
                )
                } catch (e: Throwable) {
                    RequestErrorException(originalException.response?.code() ?: 0, "99")
                }
            }
        }
        // With caching disabled, the failure is traced as answered without cache and the mapped
        // exception is rethrown.
        if (!isStopCacheAvailable) {
            traceError(
                e,
                request,
                false
            )
            throw originalException
        }
        // The trace flag is true only when the cache actually returned a response. A cache miss is
        // traced as false and rethrows the mapped exception, e.g. a 503 surfaces as
        // RequestErrorException(503, "93").
        return store.getCacheFlow(request, listCache, type)
            ?.also {
                traceError(
                    e,
                    request,
                    true
                )
            }
            ?: run {
                traceError(
                    e,
                    request,
                    false
                )
                throw originalException
            }
    }

    /**
     * Sends a tracking event for the failed step load, then writes a warning log. Missing request
     * fields default to empty strings, false, 0 or 0.0, so every key is always present. Navigation
     * entries are joined with a comma and space, so [a, b] becomes "a, b".
     */
    fun traceError(
        e: Throwable,
        request: FluxBodyRequest,
        withCache: Boolean
    ) {
        val tagError = s.W(e)
        // error_code falls back to 0 when tagError has no status code, and is_network_error is
        // true only when tagError is a NetworkError.
        val melidata = Melidata(
            event = MelidataEvent(
                path = "/driver/app/load_step/failed",
                eventData = mapOf(
                    "next_step" to (request.nextStep ?: ""),
                    "response_with_cache" to withCache,
                    "list_cache_available" to ((request.data?.get("is_stop_cache_available") as String?) ?: false),
                    "type" to (request.data?.get("type") as String? ?: ""),
                    "offline_type" to (request.data?.get("offline_type") as String? ?: ""),
                    "outside_radius" to (request.data?.get("outside_radius") as String? ?: ""),
                    "point_id" to (request.data?.get("point_id") as String? ?: ""),
                    "route_id" to (request.data?.get("route_id") as String? ?: ""),
                    "stop_id" to (request.data?.get("stop_id") as String? ?: ""),
                    "navigation" to (request.navigation?.joinToString { it } ?: ""),
                    "error_code" to (tagError.statusCode ?: 0),
                    "is_network_error" to (tagError is NetworkError),
                    "latitude" to (request.currentLocation?.latitude ?: 0.0),
                    "longitude" to (request.currentLocation?.longitude ?: 0.0)
                ).map { MelidataEventData(it.key, it.value) }
            )
        )
        BravoTracker.INSTANCE.trackDefinition(TracksDefinition(melidata = melidata), null, null)

        // The log is written after the tracking call. It carries the whole request object and
        // whether the cache answered.
        k.j.log(
            a(
                LogSeverityLevel.WARN,
                "Error to perform request",
                e,
                mapOf(
                    "request_body" to request,
                    "available_cache" to withCache
                )
            )
        )
    }
}
