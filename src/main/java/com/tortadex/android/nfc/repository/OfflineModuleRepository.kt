/*
 * Two extension functions on OfflineModuleRepository call the remote api, one to fetch a module's
 * template configuration and one to upload data pending sync, passing the repository's baseUrl,
 * moduleVersion and a session from sessionProvider(). Both translate failures the same way: an
 * unknown host becomes NetworkUnavailabilityError, a RequestException becomes RejectedDataError or
 * ServerUnavailabilityError, cancellation passes through unchanged, and anything else is reported
 * to CrashTracker and becomes UnknownException.
 */
package com.tortadex.android.nfc.repository

import com.tortadex.android.nfc.model.NetworkUnavailabilityError
import com.tortadex.android.nfc.model.RejectedDataError
import com.tortadex.android.nfc.model.ServerUnavailabilityError
import com.tortadex.android.nfc.model.SyncDataRequest
import com.tortadex.android.nfc.model.TemplateConfiguration
import com.tortadex.android.nfc.model.UnknownException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * sessionProvider() is invoked on every call, so each request reads the current session rather
 * than a cached one.
 */
internal suspend fun OfflineModuleRepository.fetchTemplate(params: Map<String, String>?): TemplateConfiguration {
    return try {
        api.fetchTemplate(
            baseUrl,
            sessionProvider(),
            params,
            moduleVersion,
        )
    } catch (e: UnknownHostException) {
        throw NetworkUnavailabilityError.INSTANCE
    } catch (e: RequestException) {
        // HTTP 410 means the server rejected the data; every other failure is treated as server unavailability
        when {
            // When the exception carries no response, code() is null, neither comparison matches,
            // and the else branch applies; a 404, for example, also ends as
            // ServerUnavailabilityError.
            e.response?.code() == 410 -> throw RejectedDataError.INSTANCE
            e.response?.code() in 500..599 -> throw ServerUnavailabilityError.INSTANCE
            else -> throw ServerUnavailabilityError.INSTANCE
        }
    } catch (e: CancellationException) {
        // Must come before the generic Exception catch, otherwise coroutine cancellation would be
        // logged and turned into UnknownException.
        throw e
    } catch (e: Exception) {
        // Only unexpected exceptions reach the crash tracker; the mapped network and HTTP errors
        // are not reported.
        CrashTracker.trackException(
            TrackableException("Error to try get template and raw data offline in api : $baseUrl", e)
        )
        throw UnknownException.INSTANCE
    }
}

/**
 * Uses the same error mapping as fetchTemplate, so callers handle both calls the same
 * way.
 */
internal suspend fun OfflineModuleRepository.uploadData(dataToSync: Map<String, Map<String, String>>) {
    try {
        // Unlike fetchTemplate, the request body is passed before the session.
        api.uploadPendingData(
            baseUrl,
            SyncDataRequest(dataToSync),
            sessionProvider(),
            moduleVersion
        )
    } catch (e: UnknownHostException) {
        throw NetworkUnavailabilityError.INSTANCE
    } catch (e: RequestException) {
        // HTTP 410 means the server rejected the data; every other failure is treated as server unavailability
        when {
            e.response?.code() == 410 -> throw RejectedDataError.INSTANCE
            e.response?.code() in 500..599 -> throw ServerUnavailabilityError.INSTANCE
            else -> throw ServerUnavailabilityError.INSTANCE
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CrashTracker.trackException(
            TrackableException("Error to try sync pending data offline in api : $baseUrl", e)
        )
        throw UnknownException.INSTANCE
    }
}
