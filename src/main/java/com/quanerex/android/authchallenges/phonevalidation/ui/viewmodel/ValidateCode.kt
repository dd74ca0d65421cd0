/*
 * Sends the entered code for server validation and publishes the outcome to validationResult as
 * Success or Failure. Unlike the send paths, it posts no start or loading state before the call.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import android.app.Application
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Validates the code
 *
 * @param application the application context
 * @param request the complete request body
 */
internal suspend fun PVCodeValidationViewModel.validateCode(application: Application, request: PVCodeValidationRequestBody) {
    val attestation = cacheKey.retrieveAttestationSignature(application)
    try {
        // The continuation is passed to the service; its return value is used at once unless it
        // signals suspension.
        val codeValidationResponse = suspendCoroutineUninterceptedOrReturn<PVCodeValidationResponse> {
            networkService.getPhoneValidationService().validateCode(attemptData.verificationId, attestation, request, it)
        }

        withContext(Dispatchers.Main) {
            validateCodeSuccess(codeValidationResponse)
        }
    } catch (httpException: HttpException) {
        // HTTP and IO failures both end as a Failure in validationResult. Any other exception
        // propagates without posting anything.
        withContext(Dispatchers.Main) {
            validateCodeHttpError(httpException)
        }
    } catch (ioException: IOException) {
        withContext(Dispatchers.Main) {
            validateCodeIoError(ioException)
        }
    }
}
