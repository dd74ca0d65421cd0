/*
 * Fetches a Smart Lock credential in the injected coroutine scope, turns the result or failure
 * into one of three event types, posts it on the event bus on the main thread, and then sends a
 * /login/status tracking event. Failures carry a code: the API status code, 500 for a timeout, or
 * 501 for any other exception.
 */
package com.quanerex.android.authentication

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmartLockManager(
    private val eventBus: EventBus,
    private val authStorage: CredentialRequest2,
    private val cloudGamingHelper: CoroutineScope
) {

    fun requestCredentials() {
        cloudGamingHelper.launch {
            val event = try {
                val credential = authStorage.getCredential()

                SmartLockSingleCredentialEvent(credential)
            } catch (e: ResolvableApiException) {
                SmartLockResolutionRequiredEvent(e)
            } catch (e: ApiException) {
                SmartLockFailedCredentialsEvent(e.statusCode)
            } catch (e: TimeoutCancellationException) {
                SmartLockFailedCredentialsEvent(500)
            } catch (e: Exception) {
                SmartLockFailedCredentialsEvent(501)
            }

            withContext(Dispatchers.Main) {
                eventBus.post(event)

                // The status is derived from the posted event: for example, a failure code of 500
                // is tracked as "timeOut", 501 as "exception", and any other code as
                // "api_exception".
                val status = when (event) {
                    is SmartLockSingleCredentialEvent -> "success"
                    is SmartLockResolutionRequiredEvent -> "resolution_required"
                    else -> when ((event as SmartLockFailedCredentialsEvent).failureCode) {
                        500 -> "timeOut"
                        501 -> "exception"
                        else -> "api_exception"
                    }
                }

                // The login state is read when the event is posted, not when the request started.
                val isLogged = SessionManager2.isLoggedIn()
                TrackBuilder(TrackType.EVENT, "/login/status")
                    .withData("smartlock_status", status)
                    .withData("section", "application_startup")
                    .withData("is_logged", isLogged)
                    .send()
            }
        }
    }
}
