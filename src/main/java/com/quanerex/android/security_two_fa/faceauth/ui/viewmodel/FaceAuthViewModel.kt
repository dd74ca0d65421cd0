/*
 * Runs the face-authentication create and validate steps from a deep-link URI. Each entry point
 * checks the URI's callback against an allow list, reads the transaction fields from the query,
 * and builds a request body with the device session. A feature flag then picks how the request is
 * sent: a suspend use case in viewModelScope, or the callback-based attestation request. Results
 * go into three LiveData values: statusLiveData moves from LOADING to SUCCESS or FAILURE, and
 * createResult or validationResult receives a Success or Failure wrapper. handleResult turns a
 * use-case result into those values.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.security_two_fa.faceauth.domine.core.FeatureManager
import com.quanerex.android.security_two_fa.faceauth.domine.data.Failure
import com.quanerex.android.security_two_fa.faceauth.domine.data.ResourceStatus
import com.quanerex.android.security_two_fa.faceauth.domine.data.Success
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.RequestContext
import com.quanerex.android.security_two_fa.faceauth.domine.results.ErrorResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.FaceAuthResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.SuccessResult
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthAttestation
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthNetworkSource
import com.quanerex.android.security_two_fa.faceauth.domine.usecases.CreateUseCase
import com.quanerex.android.security_two_fa.faceauth.domine.usecases.ValidationUseCase
import com.quanerex.android.security_two_fa.faceauth.ui.utils.OperationType
import kotlinx.coroutines.launch

internal class FaceAuthViewModel : DisposableViewModel() {
    private val repository = FaceAuthAttestation()
    internal val resourceAction = FaceAuthNetworkSource(AccountRecoveryServices())
    internal val createUseCase = CreateUseCase()
    internal val validationUseCase = ValidationUseCase()

    /**
     * Written through value, which LiveData allows only on the main thread, so create and validate
     * must be called there; viewModelScope keeps the coroutine path on it.
     */
    val statusLiveData = MutableLiveData<ResourceStatus>()
    /**
     * Holds either Success(FACreateResponse) or Failure(FAError), typed Any so both wrappers fit.
     */
    val createResult = MutableLiveData<Any>()
    val validationResult = MutableLiveData<Any>()

    fun create(application: Application, uri: Uri) {
        // LOADING is published before any check, so even an early rejection shows LOADING followed
        // by FAILURE.
        statusLiveData.value = ResourceStatus.LOADING
        // Early failure codes: -1 for a missing or disallowed callback, -2 for a missing
        // transaction_id.
        if (!isCallbackAllowed(uri)) {
            failCreate(-1)
            return
        }

        val transactionId = uri.getQueryParameter("transaction_id") ?: run {
            failCreate(-2)
            return
        }

        val deviceSession = MobileDeviceProfileSession(application)
        val requestContext = RequestContext(deviceSession)

        val requestBody = FACreateRequestBody(
                requestContext,
                transactionId
        )

        // The flag is read on every call, so the send path can change between calls without
        // recreating the view model.
        if (FeatureManager().isCoroutinesMigrationEnabled(application.applicationContext)) {
            viewModelScope.launch {
                handleResult(OperationType.CREATE, createUseCase(application, requestBody))
            }
        } else {
            repository.request(application, CreateRequestCallback(requestBody, this))
        }
    }

    private fun failCreate(errorCode: Int) {
        statusLiveData.value = ResourceStatus.FAILURE
        createResult.value = Failure(FAError(code = errorCode))
    }

    private fun failValidation(errorCode: Int) {
        statusLiveData.value = ResourceStatus.FAILURE
        validationResult.value = Failure(FAError(code = errorCode))
    }

    // Only callbacks whose "scheme://host" is in the allowed list are accepted.
    private fun isCallbackAllowed(uri: Uri): Boolean {
        val callback = uri.getQueryParameter("callback")
        return try {
            val callbackUri = Uri.parse(callback!!)
            val scheme = "${callbackUri.scheme}://${callbackUri.host}"
            FaceAuthAttestation.ALLOWED_CALLBACKS.contains(scheme)
        } catch (e: RuntimeException) {
            false
        }
    }


    fun validate(application: Application, uri: Uri) {
        statusLiveData.value = ResourceStatus.LOADING
        if (!isCallbackAllowed(uri)) {
            failValidation(-1)
            return
        }

        val transactionId = uri.getQueryParameter("transaction_id") ?: run {
            failValidation(-2)
            return
        }

        // A missing transaction_code fails with code 0, checked only after the callback and
        // transaction_id have passed.
        val code = uri.getQueryParameter("transaction_code") ?: run {
            failValidation(0)
            return
        }

        val deviceSession = MobileDeviceProfileSession(application)
        val requestContext = RequestContext(deviceSession)

        val requestBody = FAValidationRequestBody(
                requestContext,
                transactionId,
                code
        )

        if (FeatureManager().isCoroutinesMigrationEnabled(application.applicationContext)) {
            viewModelScope.launch {
                handleResult(OperationType.VALIDATE, validationUseCase(application, requestBody))
            }
        } else {
            repository.request(application, ValidationRequestCallback(requestBody, this))
        }
    }

    internal fun handleResult(operationType: OperationType, result: FaceAuthResult) {
        if (result is SuccessResult) {
            val data = result.response
            // Status is set before the result value, so an observer of the result already sees the
            // final status.
            statusLiveData.value = ResourceStatus.SUCCESS

            // Success is routed by the response's type, not by operationType: anything that is not
            // an FACreateResponse must be an FAValidationResponse, or the cast throws.
            if (data is FACreateResponse) {
                createResult.value = Success(data)
            } else {
                validationResult.value = Success(data as FAValidationResponse)
            }
        } else {
            // Any result that is not SuccessResult must be an ErrorResult; failures are routed by
            // operationType instead.
            val errorResponse = (result as ErrorResult).throwable

            statusLiveData.value = ResourceStatus.FAILURE

            if (operationType == OperationType.CREATE) {
                createResult.value = Failure(FAError.from(errorResponse))
            } else {
                validationResult.value = Failure(FAError.from(errorResponse))
            }
        }
    }
}
