/*
 * Turns action strings from the liveness presenter into effects: it toggles voice guidance, opens
 * deep links, the app settings or the liveness flow, and sends the initialization, customization
 * and validation requests. The constructor builds one API client and one header map from the
 * presenter's headers. Every request this handler sends reuses that map, and the validation action
 * adds a device key to it, so later requests carry that key too. Network answers return through
 * createCallback, or through RetryingCallback when a remote flag enables retries, and end in the
 * presenter's onResponse or onError.
 */
package com.quanerex.android.liveness_detection.liveness.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.camera.core.processing.i
import com.facebook.imagepipeline.cache.q
import com.facebook.imagepipeline.memory.y
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionProvider
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity
import com.quanerex.android.liveness_detection.liveness.enums.ApiCall
import com.quanerex.android.liveness_detection.liveness.exceptions.GetDeepLinkException
import com.quanerex.android.liveness_detection.liveness.models.APIResult
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.presenters.BaseLivenessPresenter
import com.quanerex.android.liveness_detection.liveness.remote.LivenessApi
import com.quanerex.android.liveness_detection.liveness.tracking.BaseLivenessTracker
import com.quanerex.android.liveness_detection.liveness.views.LivenessBaseView
import com.quanerex.android.liveness_detection.liveness.views.LivenessView
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.RestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback

class LivenessActionHandler(var presenter: BaseLivenessPresenter) {
    var api: LivenessApi
    /**
     * Shared, mutable header map sent with every request from this handler. It holds the fixed
     * module headers plus the optional transaction and initiative ids, and the validation action
     * adds a key to it.
     */
    val headers: HashMap<String, String>
    val memoryPool: y
    val cache: q

    init {
        api = RestClient
            .newBuilder("https://frontend.marketplace.example")
            .create(LivenessApi::class.java)
        // This local shadows the field of the same name. It is the presenter's map and is only
        // read here.
        val headers: Map<String, String> = presenter.headers
        val headerMap: HashMap<String, String> = HashMap()
        headerMap["x-ld-module-version"] = "9.5.0"
        headerMap["x-ld-device"] = "android"
        headerMap["x-ld-platform"] = "ml"
        // Only non-null, non-empty values are copied. For example, a transaction_id of "" adds no
        // x-transaction-id header.
        headers["transaction_id"]?.let {
            if (it.isNotEmpty()) {
                headerMap["x-transaction-id"] = it
            }
        }
        headers["initiative_id"]?.let {
            if (it.isNotEmpty()) {
                headerMap["x-initiative-id"] = it
            }
        }
        this.headers = headerMap
        memoryPool = y()
        cache = q()
    }

    /**
     * Casts such as presenter as LivenessPresenterBase throw ClassCastException when the presenter
     * is only a BaseLivenessPresenter. A null or unrecognised action falls through to the else
     * branch.
     */
    fun handleAction(action: String?, deeplink: String?) {
        when (action) {
            "turn_on_voice_guidance" -> {
                (presenter as LivenessPresenterBase).setVoiceGuidance(true)
            }

            "turn_off_voice_guidance" -> {
                (presenter as LivenessPresenterBase).setVoiceGuidance(false)
            }

            "redirect" -> {
                // Does nothing when no view is attached. The deeplink is passed on unchanged, even
                // when it is null.
                val view: LivenessBaseView? = presenter.getView() as LivenessBaseView?
                if (view != null) {
                    (view as BaseLivenessActivity).openExitDeeplink(deeplink)
                }
            }

            "liveness_initialization" -> {
                // The session decides the endpoint, and both endpoints get the same header map.
                val call: Call<APIResult> = if (SessionProvider.getSession() == null) {
                    api.initialize(headers)
                } else {
                    api.initializeAuthenticated(headers)
                }
                // Remote flag decides whether the request is retried on failure
                if (FeatureFlags.isFlagEnabled("liveness_retry_initialization", false)) {
                    // The retry count is fixed at one here. The RetryingCallback decides how that
                    // count is used.
                    enqueueWithRetry(call, 1, ApiCall.LIVENESS_INITIALIZATION)
                } else {
                    call.enqueue(createCallback(ApiCall.LIVENESS_INITIALIZATION))
                }
            }

            "liveness_customization" -> {
                // The presenter's own headers and this handler's header map go to the request as
                // two separate arguments.
                val headersActual: Map<String, String> = (presenter as LivenessPresenterBase).headers
                val call: Call<APIResult> = if (SessionProvider.getSession() == null) {
                    api.getCustomization(headersActual, headers)
                } else {
                    api.getCustomizationAuthenticated(headersActual, headers)
                }
                // Remote flag decides whether the request is retried on failure
                if (FeatureFlags.isFlagEnabled("liveness_retry_customization", false)) {
                    enqueueWithRetry(call, 1, ApiCall.LIVENESS_CUSTOMIZATION_CONTENT)
                } else {
                    call.enqueue(createCallback(ApiCall.LIVENESS_CUSTOMIZATION_CONTENT))
                }
            }

            "liveness_validation" -> {
                val livenessPresenter = presenter as LivenessPresenterBase
                val eventProperties: Map<String, Any?> = livenessPresenter.eventProperties
                // A device key must already be in the initialization model. If it is null, !!
                // throws before the header is set or any scope is created.
                val deviceKey: String = livenessPresenter.initializationModel.deviceKey!!
                // This write changes the shared map, so every later request from this handler also
                // sends the license key.
                headers["X-Device-License-Key"] = deviceKey
                // Each validation gets a fresh IO scope. The scope is stored on the presenter so
                // that the next validation can cancel it.
                val job: CoroutineScope = CoroutineScope(Dispatchers.IO)
                // Cancel the scope of a previous validation before starting a new one
                livenessPresenter.coroutineJob?.let {
                    it.cancel()
                }
                livenessPresenter.coroutineJob = job
                job.launch {
                    // The cast is unchecked: non-string values in eventProperties are not detected
                    // at this point.
                    @Suppress("UNCHECKED_CAST")
                    executeAction(livenessPresenter, this@LivenessActionHandler, eventProperties as Map<String, String>)
                }
            }

            "close" -> {
                // Does nothing when no view is attached.
                val view: LivenessBaseView? = presenter.getView() as LivenessBaseView?
                if (view != null) {
                    val activity = view as BaseLivenessActivity
                    val baseContext: Context = activity.baseContext
                    val activityPresenter = activity.presenterDelegate.presenter as BaseLivenessPresenter
                    val scheme: String = activity.getString(R.string.ld_scheme)
                    // The scheme string resource is resolved through the activity's presenter
                    // before it is parsed into the URI to launch.
                    val uri: Uri = Uri.parse(activityPresenter.resolveString(scheme))
                    val intent: Intent = SafeIntent(baseContext, uri)
                    intent.putExtra("close_action_param", true)
                    // CLEAR_TOP together with the close_action_param extra is how the target
                    // activity receives the close request.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                }
            }

            "start_liveness" -> {
                (presenter as LivenessPresenterBase).startLiveness()
            }

            "redirect_faq" -> {
                val view: LivenessBaseView? = presenter.getView() as LivenessBaseView?
                if (view != null) {
                    val activity = view as BaseLivenessActivity
                    val tracker: BaseLivenessTracker =
                        (activity.presenterDelegate.presenter as BaseLivenessPresenter).tracker
                    // The redirect event is sent before any check, so it is tracked even when
                    // deeplink is null.
                    val redirectData = i.w("deeplink", deeplink)
                    tracker.sendPathEvent(tracker.redirectPath, redirectData)
                    if (deeplink != null) {
                        val uri: Uri = Uri.parse(deeplink)
                        val intent: Intent = SafeIntent(activity.baseContext, uri)
                        // A null resolveActivity result means no activity handles the URI. The
                        // case is tracked and reported instead of calling startActivity, which
                        // would throw ActivityNotFoundException.
                        if (intent.resolveActivity(activity.packageManager) == null) {
                            val unsupportedTracker: BaseLivenessTracker =
                                (activity.presenterDelegate.presenter as BaseLivenessPresenter).tracker
                            val unsupportedData = i.w("unsupported_deeplink", deeplink)
                            unsupportedTracker.sendPathEvent(unsupportedTracker.unsupportedDeeplinkPath, unsupportedData)
                            CrashTracker.notifyWithMetadata(
                                "unsupported_deeplink",
                                deeplink,
                                GetDeepLinkException("unsupported_deeplink", BaseLivenessActivity::class.java.simpleName)
                            )
                        } else {
                            activity.startActivity(intent)
                        }
                    } else {
                        // A null FAQ deep link is only reported: nothing is opened and the user
                        // stays on the current screen.
                        CrashTracker.notifyWithMetadata(
                            "null_faq_deeplink",
                            "null_faq_deeplink",
                            GetDeepLinkException("null_faq_deeplink", BaseLivenessActivity::class.java.simpleName)
                        )
                    }
                }
            }

            "activate_camera" -> {
                // Returns early when no view is attached, so no flag is set and no settings screen
                // opens.
                val view: LivenessView? = (presenter as LivenessPresenterBase).getView() as LivenessView?
                if (view == null) {
                    return
                }
                val activity = view as AbstractLivenessActivity<*, *>
                // The flag is set before the settings screen starts, so it is already true when
                // the user leaves the activity.
                activity.pendingPermissionCheck = true
                // Opens the app's system settings so the camera permission can be granted
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI for this app's own name opens its application details page in
                // system settings.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            else -> {
                // For a null action, toString() yields "null", which becomes the reported
                // metadata.
                CrashTracker.notifyWithMetadata(
                    "unsupported_action",
                    action.toString(),
                    TrackableException("action not supported")
                )
                // The presenter is told of the failure with no throwable, only the
                // unrecognised-action identifier.
                presenter.onError(null, ApiCall.LIVENESS_UNRECOGNIZABLE)
            }
        }
    }

    /** Hands the answer (or the failure) of a call on to the presenter. */
    fun createCallback(apiCall: ApiCall): Callback<APIResult> = object : Callback<APIResult> {
        // In Retrofit, body() is null for non-2xx responses, so the status code and error body are
        // forwarded for the presenter to tell those cases apart.
        override fun onResponse(call: Call<APIResult>, response: retrofit2.Response<APIResult>) =
            presenter.onResponse(response.body(), apiCall, response.code(), response.errorBody())

        // Called for transport failures or request/response conversion errors, so no HTTP response
        // exists here.
        override fun onFailure(call: Call<APIResult>, t: Throwable) = presenter.onError(t, apiCall)
    }

    /**
     * The retrying callback receives this handler and the original call, besides maxRetries and
     * the identifier that is forwarded on to the presenter.
     */
    fun enqueueWithRetry(apiCall: Call<APIResult>, maxRetries: Int, identifier: ApiCall) {
        val callback = RetryingCallback(
            maxRetries,
            this,
            apiCall,
            identifier
        )
        // The unchecked cast is needed because RetryingCallback is passed as a Callback<APIResult>
        // without a matching declared type here.
        @Suppress("UNCHECKED_CAST")
        apiCall.enqueue(callback as Callback<APIResult>)
    }
}
