/*
 * Routes incoming deep-link URIs to registration steps and reacts to what those steps return.
 * onCreate sets up a fade transition and attaches a repository to the view model. It then observes
 * the view model's result events, parses the current intent's URI through handleDeepLink, and
 * subscribes to "login_finish". onNewIntent replaces the intent and parses it again. The URI's
 * path segment picks either a view-model call (create, landing, complete step, finish) or a
 * navigation (close, login redirect). Screens started through the overridden startActivity return
 * under request code 7428. There, result 2 finishes this activity and result 3 saves a session and
 * publishes "login_finish".
 */
package com.quanerex.android.hub.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.facebook.cache.common.e
import com.tortadex.driver.R
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.hub.commons.Contextual
import com.quanerex.android.hub.commons.platform.Platform
import com.quanerex.android.hub.data.Failure
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ErrorResponse
import com.quanerex.android.hub.data.repository.RegistrationRepository
import com.quanerex.android.hub.data.source.RegistrationLocalDataSource
import com.quanerex.android.hub.networking.RegistrationServiceProvider
import com.quanerex.android.hub.ui.activity.subscriber.HubOrchestratorListener
import com.quanerex.android.hub.ui.activity.subscriber.LoginSuccessSubscriber
import com.quanerex.android.hub.ui.viewmodel.HubOrchestratorViewModel
import java.util.Locale

class HubOrchestratorActivity : BaseRegistrationLoadingActivity(), HubOrchestratorListener {

    val loginIntentFactory = e()

    /**
     * Set in onCreate before anything reads it. handleDeepLink, onActivityResult and the observer
     * all depend on it being initialised first.
     */
    lateinit var hubOrchestratorViewModel: HubOrchestratorViewModel
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered under
     * "login_finish".
     */
    lateinit var loginSubscriber: LoginSuccessSubscriber

    companion object {
        const val DEFAULT_RESULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this and the enter
        // transition run before super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.enterTransition = Fade().apply {
            duration = 250
            // Excluding the background, the loading container and the system bar backgrounds
            // leaves them out of the 250 ms fade-in.
            excludeTarget(android.R.id.background, true)
            excludeTarget(R.id.baseLoadingActivityContainer, true)
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            mode = Fade.IN
        }

        super.onCreate(savedInstanceState)

        val application = application
        // The provider is scoped to this activity, so a ViewModel kept across a configuration
        // change is returned instead of a new one.
        hubOrchestratorViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(HubOrchestratorViewModel::class.java)
        // Keeps any repository the ViewModel already holds and builds a new one only when it is
        // null, so a retained ViewModel keeps its repository.
        hubOrchestratorViewModel.repository = hubOrchestratorViewModel.repository
            ?: RegistrationRepository(RegistrationServiceProvider(), RegistrationLocalDataSource(application))
        // Success carries a Uri that is launched through the overridden startActivity. Failure
        // shows a connection error or a general error, each with its own click listener argument
        // (0 or 1), and marks errorShown.
        hubOrchestratorViewModel.valueEventMutableLiveData.observe(this, {
            when (it) {
                is Success -> {
                    // The cast assumes every Success payload posted to this LiveData is a Uri.
                    startActivity(SafeIntent(this@HubOrchestratorActivity, it.data as Uri))
                }
                is Failure -> {
                    if (it.errorResponse.type == ErrorResponse.HubErrorType.CONNECTION_ERROR) {
                        com.facebook.appevents.integrity.a.P(binding.contentView, HubOrchestratorClickListener(this, 0), null)
                        errorShown = true
                    } else {
                        errorHandler.V(binding.contentView, "05",
                            it.errorResponse, null,
                            HubOrchestratorClickListener(this, 1))
                        errorShown = true
                    }
                }
            }
        })

        // Parsing runs only after the view model and its repository exist, because every branch of
        // handleDeepLink calls into the view model.
        handleDeepLink()
        loginSubscriber = LoginSuccessSubscriber(this)
        Dispatcher2.register2("login_finish", loginSubscriber)

        // Passing 0 and 0 suppresses the default open animation, so only the window fade is
        // visible.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        Dispatcher2.unregister("login_finish", loginSubscriber)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left)

        //1. Set the Current activity new intent.
        if (intent != null) {
            // Replacing the stored intent is needed because handleDeepLink and resolveContextual
            // read this.intent rather than the parameter.
            setIntent(intent)
        } else {
            com.google.firebase.a.r("Hub: Orchestrator Activity's onNewIntent called with NULL intent.")
            // A null intent ends handling with error code "10" and skips deep-link parsing.
            errorHandler.V(binding.contentView,
                "10",
                null, null, null)
            errorShown = true
            return
        }

        //2. Handle deep link
        handleDeepLink()
    }

    override fun startActivity(intent: Intent?) {
        if (intent != null) {
            // Custom animation with 0 and 0 means no transition for any screen launched from here.
            val options = ActivityOptions.makeCustomAnimation(this, 0, 0)
            val activityInfo = intent.resolveActivity(packageManager)

            // If the intent resolves to no activity, activityInfo is null, the class names differ,
            // and the launch still goes through startActivityForResult with request code 7428.
            if (activityInfo?.className != HubOrchestratorActivity::class.java.name) {
                startActivityForResult(intent, 7428, options.toBundle())
            } else {
                // Calls the two-argument overload, not this override, so it does not recurse. A
                // launch back into this same activity is not tracked for a result.
                startActivity(intent, options.toBundle())
            }
        } else {
            com.google.firebase.a.r("Hub: Orchestrator Activity's startActivity called with NULL intent.")
            errorHandler.V(binding.contentView,
                "10",
                null, null, null)
            errorShown = true
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            7428 -> {
                when (resultCode) {
                    // Result 2 plays the backward slide and closes this activity.
                    2 -> {
                        overridePendingTransition(R.anim.hub_slide_in_from_left, R.anim.hub_slide_out_to_right)
                        finish()
                    }
                    3 -> {
                        // Reads the deep link stored on this activity, not the result's data
                        // parameter. So the contextual and entity come from the URI that started
                        // or last reached this screen.
                        val nonNullData = this@HubOrchestratorActivity.intent.data
                        if (nonNullData != null) {

                            // Missing query parameters fall back to "normal" for contextual and
                            // "pf" for entity.
                            val contextual = nonNullData.getQueryParameter("contextual") ?: "normal"
                            val flow = nonNullData.getQueryParameter("entity") ?: "pf"

                            val repository = hubOrchestratorViewModel.repository
                            if (repository == null) {
                                hubOrchestratorViewModel.postError(
                                    com.google.firebase.a.r("Hub: Trying to invoke Null Repository for completeRegistrationAttempt in Orchestrator View Model"))
                                return
                            }
                            // Steps run in order: save the session, flag creation, clear the
                            // stored registration id, then publish. If a TrackableException
                            // interrupts any step, the error is posted and creatingRegistration is
                            // reset to false.
                            try {
                                hubOrchestratorViewModel.saveSession(contextual, flow)
                                hubOrchestratorViewModel.creatingRegistration = true
                                repository.clearRegistrationId()
                                val bundle = Bundle()
                                bundle.putCharSequence("event_type", "login_success")
                                bundle.putCharSequence("initiative", "registration")
                                // "login_finish" is the same key loginSubscriber was registered
                                // under in onCreate.
                                Dispatcher2.publish("login_finish", bundle)
                            } catch (e: TrackableException) {
                                CrashTracker.notifyException(e)
                                hubOrchestratorViewModel.postError(e)
                                hubOrchestratorViewModel.creatingRegistration = false
                            }
                            com.facebook.imagepipeline.bitmaps.c.f_2 = null
                            com.facebook.imagepipeline.bitmaps.c.g_2 = null

                        } else {
                            com.google.firebase.a.r("Hub: Orchestrator Activity Finish Result called with NULL data.")
                            errorHandler.V(binding.contentView,
                                "09",
                                null, null, null)
                            errorShown = true
                            return
                        }
                    }
                }
            }
        }
    }

    fun handleDeepLink() {
        try {

            // Every branch below reads the URI from the activity's current intent, which
            // onNewIntent keeps up to date.
            val uri = this@HubOrchestratorActivity.intent.data

            if (uri != null) {
                val lastParameter = com.facebook.appevents.h.c(uri)
                val uriAsString = uri.toString()

                //Set the Contextual Value (defaults to "normal"; landing URIs without the query parameter use the last path segment)
                val contextual = resolveContextual(intent)
                var flow = uri.getQueryParameter("entity") ?: "pf"
                // For a platform web landing URI the action is the second-to-last segment. For
                // example, a path ending in /hub/registration/landing/abc gives pathName
                // "landing", while resolveContextual takes "abc" as the contextual. Other URIs use
                // the last segment.
                val pathName = if (uri.isPlatformWebUri() && uriAsString.contains("hub/registration/landing")) {
                    uri.pathSegments[uri.pathSegments.size - 2]
                } else {
                    uri.lastPathSegment
                }

                // START_REGISTRATION and START both lead to the same createRegistration call.
                if (pathName == HubDeepLinkPath.START_REGISTRATION.pathName ||
                    pathName == HubDeepLinkPath.START.pathName) {

                    //Launch Registration Flow
                    hubOrchestratorViewModel.createRegistration(contextual, flow, lastParameter, application)
                } else if (pathName == HubDeepLinkPath.LANDING.pathName ||
                    pathName == HubDeepLinkPath.RECOVERY.pathName ||
                    pathName == HubDeepLinkPath.REGISTRATION_RECOVERY.pathName) {

                    // user_id may be absent, and a null is passed through to calculateLanding
                    // unchanged.
                    val userId = uri.getQueryParameter("user_id")

                    hubOrchestratorViewModel.calculateLanding(contextual, userId, lastParameter, application)
                } else if (pathName == HubDeepLinkPath.COMPLETE_STEP.pathName) {
                    val stepId = uri.getQueryParameter("step_id")
                    val transactionCode = uri.getQueryParameter("transaction_code")
                    // Both step_id and transaction_code are required. If either is missing, error
                    // code "06" is shown and the view model is not called.
                    if (stepId != null && transactionCode != null) {

                        //Extract extra deep link Parameters
                        val metadata = com.facebook.appevents.internal.d.n(uri,
                            com.facebook.appevents.integrity.a.N(*arrayOf("step_id", "transaction_code")))

                        //Launch complete step flow
                        hubOrchestratorViewModel.updateRegistrationStep(stepId, transactionCode, metadata, application)
                    } else {
                        errorHandler.V(binding.contentView,
                            "06",
                            null, "Hub: Complete Step called with NULL or empty query params. $uri", null)
                        errorShown = true

                        com.google.firebase.a.r("Hub: Complete Step called with NULL or empty query params.")
                        return
                    }
                } else if (pathName == HubDeepLinkPath.FINISH.pathName) {
                    hubOrchestratorViewModel.completeRegistration(application)
                } else if (pathName == HubDeepLinkPath.CLOSE.pathName) {
                    // redirectToLogin only starts a screen for the relationship-referral
                    // contextual, but finishWithResult runs for every CLOSE link.
                    redirectToLogin()
                    finishWithResult()
                } else if (pathName == HubDeepLinkPath.LOGIN_REDIRECT.pathName) {
                    // Uses the two-argument startActivity overload, so the login screen is not
                    // started for result and the 7428 handling does not apply.
                    startActivity(SafeIntent(this, loginIntentFactory.M(false)),
                        ActivityOptions.makeCustomAnimation(this, R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left).toBundle())
                    finishWithResult()
                } else {
                    // An unrecognised path shows error code "07" with the full URI in the message.
                    errorHandler.V(binding.contentView,
                        "07",
                        null, "Hub: Orchestrator Activity called with invalid data path. $uri", null)
                    errorShown = true

                    com.google.firebase.a.r("Hub: Orchestrator Activity called with invalid data path.")
                    return
                }

            } else {
                // A URI-less intent shows error code "08".
                errorHandler.V(binding.contentView,
                    "08",
                    null, "Hub: Orchestrator Activity called with NULL data.", null)
                errorShown = true

                com.google.firebase.a.r("Hub: Orchestrator Activity called with NULL data.")
                return
            }

            return
        } catch (e: TrackableException) {
            // A TrackableException from any view-model call above is reported and shown as error
            // code "01" instead of propagating out of onCreate or onNewIntent.
            CrashTracker.notifyException(e)
            errorHandler.V(binding.contentView,
                "01",
                null, "Hub: attemptCallViewModelWithUri fail", null)
            errorShown = true
        }
    }

    fun resolveContextual(intent: Intent): String {
        val uri = intent.data
        if (uri != null) {

            val uriAsString = uri.toString()
            val lastPathSegment = uri.lastPathSegment.toString()

            // A query parameter named contextual takes priority. Otherwise a platform web landing
            // URI uses its last path segment, and every other case falls through to "normal".
            val contextual = uri.getQueryParameter("contextual") ?: if (uri.isPlatformWebUri() && uriAsString.contains("hub/registration/landing")) {
                lastPathSegment
            } else {
                null
            }

            if (contextual != null) {
                return contextual
            }
        }

        return "normal"
    }

    fun Uri.isPlatformWebUri(): Boolean {
        // True only for https URIs whose host contains one of three listed substrings. A null host
        // gives false.
        return this.scheme == "https" && this.host?.let { it.contains("northmarket") || it.contains("southmarket") || it.contains("paynorth") } ?: false
    }

    fun redirectToLogin() {
        // The enum name is lowercased with Locale.ROOT so that it can match the lowercase
        // contextual values read from URIs.
        val relationshipContextual = Contextual.RELATIONSHIP_REFERRAL.toString().toLowerCase(Locale.ROOT)
        val selectedContextual = resolveContextual(intent)
        if (selectedContextual == relationshipContextual) {
            // "ml" uppercases to "ML", so valueOf returns Platform.Type.ML and the URL below
            // resolves to the ML branch.
            val platformType = Platform.Type.valueOf("ml".uppercase(Locale.ROOT))

            val url = when (platformType) {
                Platform.Type.MP -> "paynorth://login"
                Platform.Type.ML -> "northapp://home"
            }

            val uri = Uri.parse(url)
            val safeIntent = SafeIntent(this, uri).apply {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target activity in the
                // task come to the front, and activities above it are cleared.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            val bundle = ActivityOptions.makeCustomAnimation(this, R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left).toBundle()
            startActivity(safeIntent, bundle)
        }
        return
    }
}
