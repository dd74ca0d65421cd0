/*
 * Sends a manual logout request to one of two backends without blocking the caller. invoke
 * launches sendRequest in a new IO scope and reports HTTP, I/O and invalid-argument failures to
 * the crash tracker. sendRequest first sends a track event carrying the logout type, then lets a
 * feature flag pick the path. When the flag is true, a LogoutRequestBody goes to LogoutService;
 * otherwise the access token goes to LegacyLogoutService. Each path builds its service once per
 * instance and reuses it afterwards.
 */
package com.quanerex.android.authentication.logout.domain.usecase

import com.quanerex.android.authentication.logout.domain.model.FeatureFlagRequestConfig
import com.quanerex.android.authentication.logout.domain.model.LogoutMode
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestBody
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestData
import com.quanerex.android.authentication.logout.domain.model.LogoutRequestDataContext
import com.quanerex.android.authentication.logout.domain.model.LogoutType
import com.quanerex.android.authentication.logout.domain.usecase.featureflag.FeatureFlagUseCase
import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider
import com.quanerex.android.authentication.logout.infrastructure.service.LegacyLogoutService
import com.quanerex.android.authentication.logout.infrastructure.service.LogoutService
import com.quanerex.android.authentication.tracking.LogoutErrorTracker
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.restclient.RestClient
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException

class LogoutManualRemoteUseCase {
    /**
     * Returns at once with no result, and the scope is not kept, so callers cannot wait for or
     * cancel the logout.
     */
    fun invoke(
        accessToken: String?,
        mode: LogoutMode,
        landingUrl: String?
    ) {
        // the request runs on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sendRequest(
                    accessToken,
                    mode,
                    landingUrl
                )
            } catch (exception: HttpException) {
                // Only HTTP, I/O and invalid-argument failures are reported here, from the main
                // thread; any other exception is not caught and goes to the scope.
                withContext(Dispatchers.Main) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Authentication: Error occurred attempting to logout.",
                            exception
                        )
                    )
                }
            } catch (exception: IOException) {
                withContext(Dispatchers.Main) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Authentication: Error occurred attempting to logout.",
                            exception
                        )
                    )
                }
            } catch (exception: IllegalArgumentException) {
                // requireNotNull on a null token or landing URL, and the token check in the async
                // path, both throw IllegalArgumentException, which ends up here.
                withContext(Dispatchers.Main) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Authentication: Error occurred attempting to logout.",
                            exception
                        )
                    )
                }
            }
        }
    }

    /**
     * Separate providers let the async and legacy paths each keep their own service.
     */
    private val asyncServiceProvider = FeatureFlagServiceProvider()
    private val legacyServiceProvider = FeatureFlagServiceProvider()
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val tracker = LogoutErrorTracker()
    /**
     * The flag is queried again on every call, so the path can change between logouts.
     */
    private val featureFlagUseCase = FeatureFlagUseCase(FeatureFlagRequestConfig.IS_LOGOUT_ASYNC_ENABLED)

    private suspend fun sendRequest(
        accessToken: String?,
        logoutMode: LogoutMode,
        landingUrl: String?
    ) {
        val logoutType = LogoutType.MANUAL
        val trackBuilder = com.google.maps.android.clustering.c.g(tracker.tracker, TrackType.EVENT, "/auth/logout/request")
        trackBuilder.withData("type", logoutType.description)
        trackBuilder.send()
        // The track event is sent before the flag query, so it is recorded even if the flag query
        // or the request then fails.
        val responseFeatureFlag = featureFlagUseCase()
        responseFeatureFlag.let {
            if(it) {
                // logout async
                val token = requireNotNull(accessToken)
                // The async path needs both the token and the landing URL, and a missing one
                // aborts before any request is made.
                val origin = requireNotNull(landingUrl)
                // A token that is present but has no characters is rejected with the same
                // exception type.
                val validToken = token.takeIf { value -> value.isNotEmpty() }
                    ?: throw IllegalArgumentException("LogoutRequestBuilder: Access Token could not be null or empty.")
                if (logoutType == LogoutType.INTERCEPTED) {
                    throw IllegalArgumentException("LogoutRequestBuilder: Request could not be null.")
                }
                // The landing URL becomes the context's origin, while location and library stay
                // null.
                val request = LogoutRequestBody(
                    validToken,
                    LogoutRequestData(
                        logoutType.description,
                        logoutMode.description,
                        LogoutRequestDataContext(origin = origin)
                    )
                )

                val serviceProvider = asyncServiceProvider
                // the service is created on first use
                if (serviceProvider.a == null) {
                    val builder = RestClient.newBuilder("https://login-mobile.shop.example/")
                    com.google.firebase.a.a(builder)
                    serviceProvider.a = builder.create(LogoutService::class.java)
                }
                // The call gets the continuation directly, and sendRequest resumes when the
                // response arrives. Any HttpException or IOException thrown here reaches the catch
                // blocks in invoke.
                suspendCoroutineUninterceptedOrReturn<Any?> { (serviceProvider.a as LogoutService).logoutMobile(request, it) }
            } else {
                // logout sync
                // the service is created on first use
                if (legacyServiceProvider.a == null) {
                    val builder = RestClient.newBuilder("https://mobile.shop-ar.example/")
                    com.google.firebase.a.a(builder)
                    legacyServiceProvider.a = builder.create(LegacyLogoutService::class.java)
                }
                // The legacy path sends only the access token, without the logout mode or landing
                // URL.
                suspendCoroutineUninterceptedOrReturn<Any?> { (legacyServiceProvider.a as LegacyLogoutService).deleteMobileAuthentications(accessToken, it) }
            }
        }


    }
}
