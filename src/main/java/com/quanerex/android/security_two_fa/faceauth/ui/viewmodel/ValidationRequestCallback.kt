/*
 * Given a client id, starts the face-auth validateTransaction call and publishes its result on the
 * view model. It mirrors the create flow: work is subscribed on the IO scheduler and observed on
 * the main thread, so the LiveData writes happen there. The subscription is kept in
 * viewModel.disposables so it can be disposed with the view model's other calls. Each outcome
 * updates statusLiveData first, then validationResult.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel

import com.quanerex.android.security_two_fa.faceauth.domine.data.Failure
import com.quanerex.android.security_two_fa.faceauth.domine.data.ResourceStatus
import com.quanerex.android.security_two_fa.faceauth.domine.data.Success
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequest
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ValidationRequestCallback (
    private val body: FAValidationRequestBody,
    private val viewModel: FaceAuthViewModel
) : Function1<String, Unit> {

    override fun invoke(clientId: String) {
        // The token and body passed to validateTransaction come from the FAValidationRequest built
        // from clientId and body.
        val request = FAValidationRequest(clientId, body).also {
            viewModel.disposables.add(
                viewModel.resourceAction.accountRecoveryApi.getFaceAuthService().validateTransaction(it.attestationToken, it.body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::resourceValidationSuccess, ::resourceValidationError)
            )
        }
    }

    /**
     * On success, validationResult is set to Success wrapping the service response.
     */
    private fun resourceValidationSuccess(validationResponse: FAValidationResponse) {
        viewModel.statusLiveData.value = ResourceStatus.SUCCESS
        viewModel.validationResult.value = Success(validationResponse)
    }

    /**
     * Any error from the call becomes a Failure through FAError.from, so validationResult holds
     * either Success or Failure.
     */
    private fun resourceValidationError(throwable: Throwable) {
        viewModel.statusLiveData.value = ResourceStatus.FAILURE
        viewModel.validationResult.value = Failure(FAError.from(throwable))
    }

}
