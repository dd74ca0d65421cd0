package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import android.app.Application
import androidx.work.impl.model.e
import com.facebook.appevents.internal.d
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestFlow
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVNavigationRequest
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestPhone
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

internal class PVPhoneInputViewModel : PVBaseViewModel() {

    /**
     * Sends the phone number in a REGISTRATION_V3 request and publishes the outcome through
     * resultState rather than returning it.
     */
    suspend fun createResourceAndSendCode(
        application: Application,
        appHash: String,
        applicationPackage: String,
        siteId: String,
        requestContext: PVRequestContext,
        countryCode: String,
        phoneNumber: String,
        transactionId: String
    ) {
        val attestationKey = cacheKey.F(application)
        val requestBody = PVCreateNewRequestBody(
            PVCreateNewRequestFlow.REGISTRATION_V3,
            PVNavigationRequest(
                appHash,
                "mobile",
                applicationPackage,
                siteId
            ),
            requestContext,
            PVRequestPhone(countryCode, phoneNumber, false),
            transactionId,
            contactPreference
        )

        val requestModel = e(attestationKey, requestBody)
        // Only HttpException and IOException are caught. Any other exception reaches the caller,
        // and resultState keeps its previous value.
        try {
            val response = networkService.d(requestModel)
            // resultState is only written on the main dispatcher, whatever context the network
            // call ran on.
            withContext(dispatcherProvider.main) {
                // A response without entries is reported as a bad request
                if (response.messages.isEmpty()) {
                    resultState.value =
                        Failure(PVServerError(PVServerErrorCode.BAD_REQUEST))
                } else {
                    resultState.value = Success(response)
                }
            }
        } catch (error: HttpException) {
            withContext(dispatcherProvider.main) {
                resultState.value =
                    Failure(d.I(error, PVServerError::class.java))
            }
        } catch (error: IOException) {
            // I/O failures are mapped the same way as HTTP ones, so observers see a Failure
            // carrying a PVServerError in both cases.
            withContext(dispatcherProvider.main) {
                resultState.value =
                    Failure(d.I(error, PVServerError::class.java))
            }
        }
    }
}
