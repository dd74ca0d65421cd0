/*
 * Manages the user's geolocation privacy preferences: it sends new choices to a remote API,
 * fetches the stored choices from the API into a GeolocationManager, and answers reads from an
 * in-memory copy or local storage. Reads and saves go through RetryManager.retry with a fixed
 * fallback value, while the fetch records each failure with Melidata instead of throwing. The API
 * instance lives in the companion and is shared by every manager; until setApi is called, saves do
 * no request and fetches fail and are only tracked. Saves and cache misses both publish a
 * cache_undefined event through Dispatcher under one event name.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.managers

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.facebook.imagepipeline.cache.k
import com.quanerex.android.app_monitoring.core.services.trackingdata.IdentifiableScreen
import com.quanerex.android.authentication.SessionManager2 as SessionManager
import com.quanerex.android.commons.data.dispatcher.Dispatcher
import com.quanerex.android.data_privacy_helper.libdataprivacy.api.GeolocationPreferencesApi
import com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag.FeatureFlagManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business.GeolocationManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.source.DataPrivacyStorageCatalog
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeolocationData
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GetGeoLocationsPreferencesResponse
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.SaveGeoLocationsPreferencesRequest
import com.quanerex.android.local.storage.io.aes.InvalidEncryptException
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.melidata.Melidata2 as Melidata
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Store, update and cache user’s geolocation preferences
 *
 * @property businessManager : [GeolocationManager] in which we delegate the storage and the
 * in-memory cache of the preferences
 */
internal class DataPreferencesGeoLocationsManager(val businessManager: GeolocationManager) {

    // Instance that allows to communicate with remote-config’s features states
    private val featureFlags: FeatureFlagManager = FeatureFlagManager()

    /**
     * Update privacy’s user preferences
     *
     * @param geoLocations : new preferences user has set for geolocation permissions
     */
    suspend fun saveGeoLocationsPreferences(geoLocations: GeoLocations): Boolean =
        RetryManager.retry(
            default = { false },
            supplier = {
                doSaveGeoLocationsPreferences(geoLocations)
            }
        )

    /**
     * Update privacy’s user preferences
     *
     * @param geoLocations : new preferences user has set for geolocation permissions
     */
    internal suspend fun doSaveGeoLocationsPreferences(geoLocations: GeoLocations): Boolean {
        var response: Response<Any>? = null // Retrofit’s response
        val userId = SessionManager.getUserId() // Logged user’s id
        val siteId = SessionManager.getSiteId() // Logged user’s site

        // Both a site and a non-blank user id are needed; if either is missing no request is made
        // and the result is false, not an exception.
        return if (siteId != null && !userId.isNullOrBlank()) {
            // When no API has been registered through setApi, response stays null and the code
            // falls to the error branch below.
            response = dataPrivacyApi?.let { api ->
                suspendCoroutineUninterceptedOrReturn<Response<Any>> {
                    // The Retrofit suspend method is called directly with the coroutine's
                    // continuation, so the block returns either the response or the suspension
                    // marker. userId.toLong() throws NumberFormatException for a non-numeric id,
                    // and that exception leaves the supplier passed to RetryManager.retry.
                    api.saveGeolocationPreferences(
                        userId?.toLong(),
                        SaveGeoLocationsPreferencesRequest(
                            siteId,
                            geoLocations
                        ), it
                    )
                }
            }
            if (response?.code() ?: HttpURLConnection.HTTP_BAD_REQUEST < HttpURLConnection.HTTP_MULT_CHOICE) {
                // On this branch the save went through: the business manager's geolocation is
                // cleared and listeners are told with a cache_undefined event.
                businessManager.clearGeolocation()
                val data = Bundle().apply {
                    putString(EVENT_TYPE, UNDEFINED)
                }
                Dispatcher.publish(EVENT_NAME, data)
            } else {
                // With no response at all, a synthetic 400 with an empty JSON body is built, so
                // callers always receive an HttpException that carries a status code.
                throw HttpException(
                    response ?: Response.error<Any>(
                        HttpURLConnection.HTTP_BAD_REQUEST,
                        ResponseBody.create(MediaType.get("application/json; charset=utf-8"), "")
                    )
                )
            }
            // True is returned only after the success branch, because a failed request throws. A
            // false from this method therefore means the session was incomplete.
            true
        } else {
            false
        }
    }

    /**
     * Retrieve privacy’s user preferences
     *
     * @param appName : app name
     *
     * @return [GetGeoLocationsPreferencesResponse]. It contains the flags info
     */
    suspend fun getGeoLocationsPreferences(appName: String): GetGeoLocationsPreferencesResponse {
        // With this flag on, the method returns GeoLocations(true) at once and skips the flag
        // check, the cache and the retry.
        return if (featureFlags.isFlagEnabled("is_data_privacy_panic_button_enabled")) {
            GetGeoLocationsPreferencesResponse(
                GeoLocations(
                    true
                )
            )
        } else {
            // The retry's fallback is also GeoLocations(true), the same value the flag path
            // returns.
            RetryManager.retry(
                default = {
                    GetGeoLocationsPreferencesResponse(
                        GeoLocations(
                            true
                        )
                    )
                },
                supplier = {
                    var module = appName
                    var geolocation = GetGeoLocationsPreferencesResponse(
                        GeoLocations(
                            (
                                !featureFlags.isFlagEnabled(
                                    "should_data_privacy_block_applications_as_default"
                                )
                                )
                        )
                    )
                    // Without tracking data the default preferences are returned
                    val tracking = try {
                        // Looking up the screen may throw, for example on the unchecked list cast.
                        // The supplier then returns the flag-based default early:
                        // GeoLocations(false) when blocking by default is enabled, otherwise
                        // GeoLocations(true).
                        findActivityTrackingData()
                    } catch (e: Exception) {
                        e.toString()
                        return@retry geolocation
                    }
                    if (module == "" && tracking != null) {
                        // The module from the last Activity screen replaces appName only when the
                        // caller passed an empty name and a screen was found. A non-empty appName
                        // is always used as given.
                        module = tracking.module
                        if (module.isEmpty()) {
                            module = ""
                        }
                    }
                    try {
                        // Any exception from the cache lookup, including its "not found" exception
                        // or a failed cast, counts as a miss. The flag-based default is then kept,
                        // the miss is tracked and a cache_undefined event is published.
                        geolocation = getPreferencesFromCache(module)
                    } catch (e: Exception) {
                        Melidata.trackApp(CACHE_GEO_PATH).send()
                        val data = Bundle().apply {
                            putString(EVENT_TYPE, UNDEFINED)
                        }
                        Dispatcher.publish(EVENT_NAME, data)
                    }
                    geolocation
                }
            )
        }
    }

    /**
     * Fetches the user's geolocation preferences from the API and caches them.
     * Any failure is tracked instead of being thrown.
     */
    suspend fun getGeolocationPreferenceFromExternalSource() {
        val userId = SessionManager.getUserId()
        val siteId = SessionManager.getSiteId()
        // The null check lets userId be used as non-null below. A blank id skips the request with
        // nothing tracked.
        if (siteId != null && userId != null && !userId.isNullOrBlank()) {
            try {
                // A missing API becomes an exception thrown inside the try, so it is tracked in
                // the "unknown" group rather than crashing the caller.
                val response = dataPrivacyApi?.let { api ->
                    suspendCoroutineUninterceptedOrReturn<Response<GeolocationData>> {
                        api.getGeolocationPreferences(
                            userId.toLong(),
                            if (siteId.isEmpty()) "" else siteId,
                            "ML", it
                        )
                    }
                }
                    ?: throw Exception(
                        "data-privacy-helper: Response api is null."
                    )
                // Only a successful response that has a body is saved. A successful response with
                // a null body goes to the error branch and is reported as an HttpException with
                // that status.
                if (response.body() != null && response.isSuccessful) {
                    businessManager.saveGeolocation(
                        geolocationData = response.body() as GeolocationData
                    )
                } else {
                    val errorBody = response.errorBody() ?: ResponseBody.create(
                        MediaType.get("application/json; charset=utf-8"), "Empty error body."
                    )
                    // The response is rebuilt as an error response so that HttpException.code()
                    // below reports the original status, such as 500.
                    val parsedResponse = Response.error<GeolocationData>(response.code(), errorBody)
                    throw HttpException(parsedResponse)
                }
            } catch (e: Throwable) {
                val melidata = Melidata.trackApp("/privacy_preferences/geolocation/request/error")
                // Each failure gets one group: networking, server, dependencies, or unknown for
                // anything else, such as a missing API or a bad user id.
                when (e) {
                    // Networking related
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException,
                    is CancellationException,
                    is SocketException,
                    is SSLHandshakeException -> {
                        melidata.withData("group", "networking")
                    }
                    // Server side
                    is HttpException -> {
                        // For a 503 reply this records status_code 503 with group "server".
                        val statusCode = e.code()
                        melidata.withData("status_code", statusCode)
                        melidata.withData("group", "server")
                    }
                    // Dependencies
                    is InvalidEncryptException -> {
                        melidata.withData("group", "dependencies")
                    }
                    else -> {
                        melidata.withData("group", "unknown")
                    }
                }
                // These fields are added for every group, and the event is sent exactly once per
                // failed fetch.
                melidata.withData("type", e.javaClass.simpleName)
                melidata.withData("cause", "${e.cause}")
                melidata.withData("description", "$e")
                melidata.send()
            }
        }
    }

    /**
     * Retrieve cached privacy’s user preferences, from memory or else from local storage.
     * These objects are a backup of user's geolocation preferences that had been entered and
     * particular flags that don't allow the block.
     *
     * @param appName : app name
     *
     *  @return [GetGeoLocationsPreferencesResponse]. It contains the flags info
     */
    private fun getPreferencesFromCache(appName: String): GetGeoLocationsPreferencesResponse {
        // The in-memory copy is tried first. Local storage is read only when the memory copy is
        // null.
        val cache = businessManager.repository.geolocationData
            ?: run {
                // The cast uses "as", so a transaction of another type throws ClassCastException,
                // which the caller treats as a cache miss.
                val transaction =
                    (DataPrivacyStorageCatalog.transaction() as DefaultKvsTransaction?)
                        ?.read()

                (transaction?.value as GeolocationData?)?.apply {
                    // The value read from storage is written back to memory so the next lookup
                    // skips storage.
                    businessManager.repository.geolocationData = this
                }
            }

        if (cache != null) {
            // When glgeneral is set, the stored geolocations are returned whatever appName is.
            return if (cache.geolocations.glgeneral) {
                GetGeoLocationsPreferencesResponse(cache.geolocations)
            } else if (cache.essentialLibs?.contains(appName) == true) {
                GetGeoLocationsPreferencesResponse(
                    GeoLocations(
                        true
                    )
                )
            } else {
                GetGeoLocationsPreferencesResponse(cache.geolocations)
            }
        } else {
            // Neither memory nor storage had data. getGeoLocationsPreferences catches this and
            // tracks it as a cache miss.
            throw Exception("Cache not found in neither in local-storage nor in memory")
        }
    }

    /**
     * Retrieves the tracking data of the most recently navigated Activity screen. This info is
     * used to determine the module of the app in foreground
     */
    private fun findActivityTrackingData(): IdentifiableScreen? {
        // The list is read back to front, so the newest entry whose name ends in "Activity" is
        // returned; null means no such screen exists.
        return (k.k.navigatedScreens() as List<IdentifiableScreen>).asReversed().firstOrNull { it.name.endsWith("Activity") }
    }

    /**
     * The event constants are used by both the save path and the cache-miss path, so listeners see
     * one event name and type for both.
     */
    companion object {
        internal const val CACHE_GEO_PATH = "/privacy_preferences/geolocation/cache/miss"
        internal const val EVENT_NAME = "data_privacy_geolocations"
        internal const val EVENT_TYPE = "event_type"
        internal const val UNDEFINED = "cache_undefined"

        /**
         * Volatile lets reads outside the lock, in the save and fetch methods, see the value
         * written inside setApi.
         */
        @Volatile
        @VisibleForTesting
        internal var dataPrivacyApi: GeolocationPreferencesApi? = null
            /**
             * The private setter leaves setApi as the only writer.
             */
            private set

        /**
         * The first API instance registered is kept for all managers.
         */
        fun setApi(api: GeolocationPreferencesApi) = synchronized(this) {
            // The null check and the assignment share the companion's lock, so two concurrent
            // callers cannot both see null and overwrite each other.
            if (dataPrivacyApi == null) {
                dataPrivacyApi = api
            }
        }
    }
}
