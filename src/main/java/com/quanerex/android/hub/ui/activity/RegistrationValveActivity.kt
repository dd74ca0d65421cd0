/*
 * Starts the registration flow named by the deep link that opened this screen and then hands
 * control to the link the view model sends back. handleDeepLink reads the "flow" query parameter,
 * or "contextual" if that is missing, and passes it with the link and its parameters to
 * startRegistrationValve. The view model answers through valveLiveData. On Success the returned
 * Uri is started and this activity finishes. On Failure an error is shown, and its retry action
 * calls handleDeepLink again, so the request can run many times in one instance.
 */
package com.quanerex.android.hub.ui.activity

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.tortadex.driver.R
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.hub.data.Failure
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ErrorResponse
import com.quanerex.android.hub.ui.viewmodel.RegistrationValveViewModel
import com.quanerex.android.hub.ui.viewmodel.ViewModelFactory

class RegistrationValveActivity : BaseRegistrationLoadingActivity() {

    private val viewModel: RegistrationValveViewModel by viewModels { ViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This observer is registered before handleDeepLink runs, so the first result from the
        // view model reaches it.
        viewModel.valveLiveData.observe(this) { result ->
            when (result) {
                is Success -> {
                    try {
                        val deepLink = result.data
                        // The Success payload is treated as the Uri to open next.
                        val intent = SafeIntent(this, deepLink as Uri)
                        // This activity finishes right away, so FLAG_ACTIVITY_FORWARD_RESULT
                        // passes the target's result back to this activity's caller. A link with
                        // host "registration-legacy" is started without the flag.
                        if (deepLink.host != LEGACY_REGISTRATION_HOST) {
                            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        }
                        // A custom animation of 0 and 0 makes the hand-off show no transition.
                        // finish then removes this activity from the back stack.
                        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        errorHandler.V(
                            binding.contentView,
                            SCREEN_ID_INVALID_DEEP_LINK,
                            null, "Hub: Registration Valve Activity tried to start an activity with an invalid deep link.", null
                        )
                        com.google.firebase.a.r("Hub: Registration Valve Activity tried to start an activity with an invalid deep link.")
                    }
                }
                is Failure -> {
                    when (result.errorResponse.type) {
                        // Connection errors get a retry lambda without the error response. All
                        // other error types pass errorResponse to errorHandler along with a retry.
                        ErrorResponse.HubErrorType.CONNECTION_ERROR -> {
                            com.facebook.appevents.integrity.a.P(
                                binding.contentView,
                                { handleDeepLink() },
                                null
                            )
                            errorShown = true
                        }
                        else -> {
                            errorHandler.V(
                                binding.contentView,
                                SCREEN_ID_HUB,
                                result.errorResponse,
                                null
                            ) {
                                handleDeepLink()
                            }
                            errorShown = true
                        }
                    }
                }
            }
        }
        overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left)
        handleDeepLink()
    }

    /**
     * - Identifies the id of the flow to generate the deeplink
     * - Get contextual information required for the flow
     * - Opens the deeplink for the specific flow
     * Key parameters
     * - flow (param of the deeplink, falls back to contextual)
     */
    fun handleDeepLink() {

        // A missing intent data Uri goes to the else branch, which logs it and shows an error
        // without calling the view model.
        val deepLink = intent.data
        if (deepLink != null) {
            // "flow" takes priority. For example, ?contextual=x alone gives flow "x", and if
            // neither parameter is present, flow is passed on as null.
            val flow = deepLink.getQueryParameter(FLOW_QUERY_KEY)
                ?: deepLink.getQueryParameter(FLOW_QUERY_KEY_V3)
            val flowParams = com.facebook.appevents.h.c(deepLink)

            viewModel.startRegistrationValve(flow, application, deepLink, flowParams)
        } else {
            com.google.firebase.a.r("Hub: Registration Valve Activity called with NULL data.")
            errorHandler.V(
                binding.contentView,
                SCREEN_ID_DEEP_LINK,
                null, "Hub: Registration Valve Activity called with NULL data.", null
            )
            errorShown = true
        }
    }

    companion object {
        private const val FLOW_QUERY_KEY = "flow"
        private const val FLOW_QUERY_KEY_V3 = "contextual"
        private const val SCREEN_ID_HUB = "42"
        private const val SCREEN_ID_DEEP_LINK = "43"
        private const val SCREEN_ID_INVALID_DEEP_LINK = "44"
        private const val LEGACY_REGISTRATION_HOST = "registration-legacy"
    }
}
