/*
 * Resumes an existing registration attempt for a user, then mirrors the creation flow on the main
 * dispatcher: save the returned id, replace the web view cookies and follow the first link. Unlike
 * creation, a missing id in the response is not an error; the first link is followed directly,
 * with no save and no cookie change. A failed save, an empty cookie list or a null repository each
 * post an error, and any thrown exception goes to postError.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.hub.data.model.Navigation
import com.quanerex.android.hub.data.model.Cookie
import com.quanerex.android.hub.data.model.RegistrationAttemptResumeBody
import com.quanerex.android.hub.data.model.RegistrationResumeResponse
import com.quanerex.android.hub.ui.activity.webview.cookies.HubCookieManager
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quanerex.android.hub.data.model.RequestContext
import com.quanerex.android.hub.data.repository.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HubOrchestratorViewModel.resumeRegistrationAttempt(
    application: Application,
    registrationRepository: RegistrationRepository,
    registrationId: String,
    userId: String,
    navigation: Navigation?,
    requestContext: RequestContext
) {
    try {
        val safetyNetResponse = analyticsTracker.B(application)
        // This suspends until resumeRegistration resumes the continuation, or returns directly if
        // the service hands back a result. The navigation value may be null and goes into the body
        // unchanged.
        val response = suspendCoroutineUninterceptedOrReturn<RegistrationResumeResponse> { continuation ->
            registrationRepository.registrationHelper.getRegistrationService()
                .resumeRegistration(registrationId, safetyNetResponse, RegistrationAttemptResumeBody(userId, navigation, requestContext), continuation)
        }

        withContext(Dispatchers.Main) {
            repository?.let ({ saveRepository ->
                val registrationId = com.facebook.appevents.suggestedevents.a.x(response.registrationId)
                if (registrationId == null) {
                    // With no usable id from a.x, navigation goes ahead without saving anything or
                    // touching cookies.
                    handleActivityLink(response.links.first)
                    return@withContext
                }
                try {
                    saveRepository.localDataSource.saveRegistrationId(registrationId)
                } catch (saveError: TrackableException) {
                    CrashTracker.notifyException(saveError)
                    postError(saveError)
                    return@withContext
                }
                val cookies = response.cookies
                val isCookiesEmpty = cookies.isNullOrEmpty()
                // A saved id with a null or empty cookie list still ends in an error, and the link
                // is not followed.
                if (isCookiesEmpty) {
                    postError(com.google.firebase.a.r("Hub: Empty or NULL cookie list received for Registration Attempt Resume."))
                } else {
                    (cookieManager as HubCookieManager).clearAndSetWebViewCookies(cookies as List<Cookie>) {
                        handleActivityLink(response.links.first)
                    }
                }
            })?: run {
                // Posts an error when repository is null.
                postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for handleResumeResponse in Orchestrator View Model"))
            }
        }
    } catch (exception: Throwable) {
        withContext(Dispatchers.Main) {
            postError(exception)
        }
    }
}
