/*
 * Asks the server to deliver the verification code by phone call and reports progress through the
 * view model's live data. It marks the send as started and the phone channel as loading, awaits
 * the service call, then runs the matching success, HTTP-error or IO-error handler on the main
 * dispatcher.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import android.app.Application
import com.quanerex.android.authchallenges.phonevalidation.data.Loading
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelRequestBody
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelResponse
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStartEvent
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Executes the phone call method to send validation code
 *
 * @param application the application context
 * @param request the complete request body
 */
internal suspend fun PVCodeValidationViewModel.sendCodeViaPhoneCall(application: Application, request: PVSendCodeViaChannelRequestBody) {
    // Fetched before any state is posted, so if this throws, observers never see the start or
    // loading values.
    val attestation = cacheKey.retrieveAttestationSignature(application)

    sendResult.postValue(PVStartEvent())
    phoneError.postValue(Loading())
    try {
        val sendCodeViaPhoneResponse =
            suspendCoroutineUninterceptedOrReturn<PVSendCodeViaChannelResponse> {
                // The service gets this coroutine's continuation: a result returned directly is
                // used at once, otherwise the coroutine suspends until the continuation is
                // resumed.
                networkService.getPhoneValidationService().sendCodeViaChannel(attemptData.verificationId, attestation, request, it)
            }

        withContext(Dispatchers.Main) {
            sendCodeViaPhoneCallSuccess(sendCodeViaPhoneResponse)
        }
    } catch (httpException: HttpException) {
        // Only HttpException and IOException are handled here; any other exception leaves this
        // function with phoneError still at Loading.
        withContext(Dispatchers.Main) {
            sendCodeViaPhoneCallHttpError(httpException)
        }
    } catch (ioException: IOException) {
        withContext(Dispatchers.Main) {
            sendCodeViaPhoneCallIoError(ioException)
        }
    }
}
