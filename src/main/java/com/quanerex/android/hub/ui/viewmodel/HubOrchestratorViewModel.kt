/*
 * Coordinates the hub registration flow: the landing, resume, create, complete and step-update
 * entry points each read the shared nullable repository, post a Failure and stop when it or a
 * needed registration id is missing, and otherwise launch the repository work in a coroutine over
 * Dispatchers.IO. Results reach the UI only through valueEventMutableLiveData, as Success carrying
 * a Uri or Failure carrying a mapped error. The repository must be assigned before any entry point
 * is called. saveSession persists the current session through AuthenticationManager, then sends a
 * tracking event.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.facebook.appevents.internal.j
import com.quanerex.android.authentication.AccessTokenEnvelope
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.hub.data.model.AccessTokenResource
import com.quanerex.android.hub.data.Failure
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ContextualParameters
import com.quanerex.android.hub.data.model.ErrorMapper
import com.quanerex.android.hub.data.model.Link2
import com.quanerex.android.hub.data.provider.RegistrationProvider
import com.quanerex.android.hub.data.repository.RegistrationRepository
import com.quanerex.android.hub.ui.activity.webview.cookies.CookieManagerContract
import com.quanerex.android.hub.ui.activity.webview.cookies.HubCookieManager
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.security.attestation.SafetynetService
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Collaborators are constructor defaults, so other instances can be passed in through the internal
 * constructor; the repository alone starts as null and must be set from outside.
 */
class HubOrchestratorViewModel internal constructor(
    var repository: RegistrationRepository? = null,
    internal var cookieManager: CookieManagerContract = HubCookieManager(),
    private val registrationProvider: RegistrationProvider = RegistrationProvider(),
    private val userInfoProvider: j = j(),
    internal val analyticsTracker: SafetynetService = SafetynetService.getInstance(),
    private val sessionTracker: TrackerHolder = TrackerHolder()
) : ViewModel() {

    @JvmField
    var creatingRegistration = false

    /**
     * This carries both Success (a link to open) and Failure values, so observers must check the
     * type of each value they receive.
     */
    val valueEventMutableLiveData = MutableLiveData<Any>()

    /**
     * Chooses between resuming and a fresh landing: when the repository's registration id comes
     * back non-null from x, the existing registration is resumed; otherwise a landing Uri is
     * posted, with contextual appended only when it is non-null.
     */
    fun calculateLanding(
        contextual: String?,
        entity: String?,
        invitation: ContextualParameters,
        application: Application
    ) {
        // A missing repository posts a Failure and returns, so no Success is posted for this call.
        val currentRepository = repository ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for calculateLanding in Orchestrator View Model"))
            return
        }
        com.facebook.appevents.suggestedevents.a.x(currentRepository.getRegistrationId())?.let { registrationId ->
            resumeRegistrationAttempt(registrationId, contextual, entity, invitation, application)
        } ?: run {
            // No registration in progress: open the landing with the contextual and invitation data
            val builder = Uri.parse("sample://hub.example/landing/pf").buildUpon()
                .apply { contextual?.let { appendQueryParameter("contextual", it) } }
            val uri = com.facebook.appevents.internal.d.a(
                com.facebook.appevents.internal.d.a(builder, "invitation_id", invitation.invitationId),
                "invitation_flow",
                invitation.invitationFlow
            ).build()
            // postValue delivers on the main thread; if several values are posted before it runs,
            // observers receive only the last one.
            valueEventMutableLiveData.postValue(Success(uri))
        }
    }

    /**
     * Rebuilds the registration request with null data and the contextual in the slot
     * createRegistration uses for methodId, then hands the work to the suspend overload.
     */
    private fun resumeRegistrationAttempt(
        registrationId: String,
        contextual: String?,
        entity: String?,
        invitation: ContextualParameters,
        application: Application
    ) {
        val currentRepository = repository ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for resumeRegistration in Orchestrator View Model"))
            return
        }
        val request = registrationProvider.buildRegistration(application, null, contextual, invitation)
        val userInfo = userInfoProvider.n(application)
        // The call returns before the repository work finishes, so its outcome can only be
        // observed through the LiveData.
        com.facebook.appevents.codeless.l.a(Dispatchers.IO).launch {
            // A null entity is passed on as an empty string.
            resumeRegistrationAttempt(application, currentRepository, registrationId, entity.orEmpty(), request, userInfo)
        }
    }

    fun createRegistration(
        methodId: String?,
        data: String?,
        invitation: ContextualParameters,
        application: Application
    ) {
        // Unlike the resume path, user info is read before the repository check, so it is fetched
        // even when the call then fails.
        val userInfo = userInfoProvider.n(application)
        val currentRepository = repository ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for resumeRegistration in Orchestrator View Model"))
            return
        }
        // The request is built from the caller's data and methodId, in that order.
        val request = registrationProvider.buildRegistration(application, data, methodId, invitation)
        creatingRegistration = true
        com.facebook.appevents.codeless.l.a(Dispatchers.IO).launch {
            createRegistrationAttempt(application, currentRepository, request, userInfo)
        }
    }

    fun completeRegistration(application: Application) {
        val userInfo = userInfoProvider.n(application)
        val currentRepository = repository ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for completeRegistrationAttempt in Orchestrator View Model"))
            return
        }
        // Completing requires a registration already stored in the repository; without one, a
        // Failure is posted and nothing is launched.
        val registrationId = currentRepository.getRegistrationId() ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke completeRegistrationAttempt with NULL registrationId"))
            return
        }
        com.facebook.appevents.codeless.l.a(Dispatchers.IO).launch {
            completeRegistrationAttempt(application, currentRepository, registrationId, userInfo)
        }
    }

    fun updateRegistrationStep(
        email: String,
        step: String,
        data: Map<*, *>?,
        application: Application
    ) {
        val userInfo = userInfoProvider.n(application)
        val currentRepository = repository ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for updateRegistrationStep in Orchestrator View Model"))
            return
        }
        // Step updates also need an existing registration id, so a registration must have been
        // created or resumed first.
        val registrationId = currentRepository.getRegistrationId() ?: run {
            postError(com.google.firebase.a.r("Hub: Trying to invoke update registration step with NULL registrationId"))
            return
        }
        com.facebook.appevents.codeless.l.a(Dispatchers.IO).launch {
            // The map is cast unchecked to String keys and values before it reaches the
            // repository.
            updateRegistrationStep(application, currentRepository, registrationId, email, step, data as Map<String, String>?, userInfo)
        }
    }

    /**
     * A link that comes back non-null from x is parsed and posted as Success; otherwise a Failure
     * is posted, so exactly one value is posted per call.
     */
    fun handleActivityLink(methodTransition: Link2?) {
        com.facebook.appevents.suggestedevents.a.x(methodTransition?.uri)?.let {
            valueEventMutableLiveData.postValue(Success(Uri.parse(it)))
        } ?: postError(com.google.firebase.a.r("Hub: NULL or empty link to activity in Backend response"))
    }

    /**
     * Unlike the other entry points, every missing piece here is thrown to the caller rather than
     * posted as a Failure, and this work runs on the calling thread.
     */
    fun saveSession(contextual: String?, entity: String?) {
        val session = com.facebook.imagepipeline.bitmaps.c.f_2
            ?: throw com.google.firebase.a.s("Hub: Unable to obtain Session Data.")
        val user = com.facebook.imagepipeline.bitmaps.c.g_2
            ?: throw com.google.firebase.a.s("Hub: Unable to obtain User Data.")
        val appAccessToken = com.facebook.appevents.suggestedevents.a.x(session.appAccessToken)
            ?: throw com.google.firebase.a.s("Hub: received NULL or Empty App Access Token for Saving Session.")
        // An empty token list is treated the same as a null one and throws.
        @Suppress("UNCHECKED_CAST")
        val accessTokens = (session.data.accessTokens as List<AccessTokenResource>?)?.takeIf { it.isNotEmpty() }
            ?: throw com.google.firebase.a.s("Hub: received NULL AccessTokens for Saving Session.")
        @Suppress("UNCHECKED_CAST")
        val scopes = session.data.scopes as List<String>?
            ?: throw com.google.firebase.a.s("Hub: received NULL Scopes for Saving Session.")
        val deviceProfile = session.data.deviceProfile
            ?: throw com.google.firebase.a.s("Hub: received NULL Device Profile for Saving Session.")
        // Tokens without both application values are skipped
        val envelopes = accessTokens.map { token ->
            val validatedToken = com.facebook.appevents.suggestedevents.a.x(token.token)
                ?: throw com.google.firebase.a.s("Hub: received null or empty token inside AccessTokenResource.")
            // A token whose own value is null or empty throws, but one missing its application
            // package or signature is only dropped; if every token is dropped, takeIf turns the
            // empty list into null.
            val appId = com.facebook.appevents.suggestedevents.a.x(token.application.applicationPackage)
            val senderId = com.facebook.appevents.suggestedevents.a.x(token.application.applicationSignature)
            if (appId != null && senderId != null) {
                AccessTokenEnvelope(validatedToken, appId, senderId)
            } else null
        }.filterNotNull()
            .takeIf { it.isNotEmpty() }
        // Scopes become a set, so duplicate scope names collapse; the envelope list may be null
        // here.
        AuthenticationManager.getInstance().saveSession(
            Session(
                user.id.toString(),
                user.nickname,
                user.siteId,
                deviceProfile.id,
                appAccessToken,
                user.firstName,
                user.lastName,
                user.email,
                scopes.toSet(),
                envelopes,
                null,
                null
            )
        )
        // The tracking event is sent only after saveSession returns without throwing, and it
        // carries both values even when they are null.
        TrackBuilder(TrackType.EVENT, "/register/v3/hub/saved_session")
            .withData("contextual", contextual)
            .withData("entity", entity)
            .send()
    }

    /**
     * Every Failure goes through ErrorMapper, so observers receive a mapped error response rather
     * than the raw throwable.
     */
    fun postError(throwable: Throwable) {
        valueEventMutableLiveData.postValue(Failure(ErrorMapper().toErrorResponse(throwable)))
    }
}
