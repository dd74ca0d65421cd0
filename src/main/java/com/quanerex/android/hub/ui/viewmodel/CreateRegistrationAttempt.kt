/*
 * Starts a new registration attempt on the server. On the main dispatcher it then checks the
 * returned id, saves it through the view model's repository, replaces the web view cookies and
 * follows the first link. Each failed check posts an error and stops the chain, so the link is
 * followed only after the id is saved and the cookie list is non-empty. Any exception thrown along
 * the way reaches postError on the main thread.
 */
package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.hub.data.model.Navigation
import com.quanerex.android.hub.data.model.Cookie
import com.quanerex.android.hub.data.model.RegistrationAttemptCreationBody
import com.quanerex.android.hub.data.model.RegistrationCreationResponse
import com.quanerex.android.hub.ui.activity.webview.cookies.HubCookieManager
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quanerex.android.hub.data.model.RequestContext
import com.quanerex.android.hub.data.repository.RegistrationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HubOrchestratorViewModel.createRegistrationAttempt(
    application: Application,
    registrationRepository: RegistrationRepository,
    navigation: Navigation,
    requestContext: RequestContext
) {
    try {
            val safetyNetResponse = analyticsTracker.B(application)
            // This suspends until createRegistration resumes the continuation, or returns directly
            // if the service hands back a result without suspending.
            val response = suspendCoroutineUninterceptedOrReturn<RegistrationCreationResponse> { continuation ->
                registrationRepository.registrationHelper.getRegistrationService()
                    .createRegistration(safetyNetResponse, RegistrationAttemptCreationBody(navigation, requestContext), continuation)
            }

            withContext(Dispatchers.Main) {
                repository?.let { saveRepository ->
                    val registrationId = com.facebook.appevents.suggestedevents.a.x(response.registrationId)
                    if (registrationId == null) {
                        postError(com.google.firebase.a.r("Hub: Empty or NULL registrationId received for Registration Attempt Creation."))
                        // return@withContext leaves only this main-thread block, and the outer try
                        // sees no exception.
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

                    // Null and empty lists are treated alike. The registration id saved above
                    // stays saved even though the link is not followed.
                    if (isCookiesEmpty) {
                        postError(com.google.firebase.a.r("Hub: Empty or NULL cookie list received for Registration Attempt Creation."))
                    } else {
                        (cookieManager as HubCookieManager).clearAndSetWebViewCookies(cookies as List<Cookie>) {
                            handleActivityLink(response.links.first)
                        }
                    }
                }?: run {
                    // Posts an error when repository is null.
                    postError(com.google.firebase.a.r("Hub: Trying to invoke Null Repository for handleCreationResponse in Orchestrator View Model"))
                }
            }
    } catch (exception: Throwable) {
        withContext(Dispatchers.Main) {
            postError(exception)
        }
    }
}
