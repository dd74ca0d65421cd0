/*
 * Asks the server to create a phone validation resource and send a code. The non-suspend
 * createResourceAndSendCode captures the country code and device context, publishes Loading, then
 * launches the suspend overload on the IO dispatcher. That overload builds the request body, calls
 * the phone validation service and writes Success or Failure to resultState on the main
 * dispatcher. Only HttpException and IOException become Failure; other exceptions are not caught
 * here.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.internal.d
import com.quanerex.android.authchallenges.phonevalidation.data.Loading
import com.quanerex.android.authchallenges.phonevalidation.data.Failure
import com.quanerex.android.authchallenges.phonevalidation.data.Success
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestFlow
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVNavigationRequest
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestPhone
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerErrorCode
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException
import java.io.IOException

class PVPhoneInputViewModel : PVBaseViewModel() {

    @JvmField
    var callback: String? = null
    /**
     * The launching method's transactionId parameter shadows this field, so that method forwards
     * its argument and not this value.
     */
    @JvmField
    var transactionId: String? = null

    /**
     * The site's calling code without "+" (such as "54"); empty until the screen derives it from
     * the site.
     */
    @JvmField
    var countryCode: String = ""

    /** The prefix the text field shows, such as "+54". */
    val phonePrefix: String get() = "+$countryCode"

    /**
     * Builds the request context, publishes Loading, then creates the validation resource and sends
     * the code off the main thread.
     */
    fun createResourceAndSendCode(
        application: Application,
        phoneNumber: String,
        applicationPackage: String,
        siteId: String,
        transactionId: String?,
        appHash: String
    ) {
        val requestContext = PVRequestContext(MobileDeviceProfileSession(application))
        // The field is read on the calling thread, so the coroutine sees its value at call time.
        val currentCountryCode = countryCode
        resultState.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            // Resolves to the nine-argument overload, with appHash moved to second place;
            // transactionId must be non-null here, or !! throws inside the coroutine.
            createResourceAndSendCode(
                application, appHash, applicationPackage, siteId, requestContext,
                currentCountryCode, phoneNumber, transactionId!!
            )
        }
    }

    /**
     * Publishes no Loading itself, so direct callers start from whatever resultState already
     * holds.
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
        // Runs before the try, so an exception here escapes without setting Failure.
        val attestationKey = cacheKey.retrieveAttestationSignature(application)
        // For countryCode "54" the phone part is PVRequestPhone("54", phoneNumber, false), with
        // the flow fixed to REGISTRATION_V3 and the platform to "mobile".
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

        try {
            val service = networkService.getPhoneValidationService()
            // Hands the current continuation to the service method, so its returned value or later
            // resumption becomes response.
            val response = suspendCoroutineUninterceptedOrReturn<PVCreatedNewResponse> {
                service.createPhoneValidation(attestationKey, requestBody, it)
            }
            // Every value write here happens on dispatcherProvider.main, unlike the Loading post,
            // which may come from any thread.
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
                // Retrofit raises HttpException for a non-2xx response; it goes through d.I with
                // PVServerError's class before being wrapped in Failure.
                resultState.value =
                    Failure(d.I(error, PVServerError::class.java))
            }
        } catch (error: IOException) {
            withContext(dispatcherProvider.main) {
                // I/O failures take the same conversion, so the screen sees one Failure shape for
                // both cases.
                resultState.value =
                    Failure(d.I(error, PVServerError::class.java))
            }
        }
    }
}
