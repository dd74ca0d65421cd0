/*
 * Runs when given a client id: it starts the face-auth createTransaction call and publishes the
 * outcome on the view model. The call runs on the IO scheduler and its result is delivered on the
 * main thread, where LiveData values may be set directly. The subscription is added to
 * viewModel.disposables, so disposing that collection drops an in-flight call. Both outcomes set
 * statusLiveData before createResult.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel

import com.quanerex.android.security_two_fa.faceauth.domine.data.Failure
import com.quanerex.android.security_two_fa.faceauth.domine.data.ResourceStatus
import com.quanerex.android.security_two_fa.faceauth.domine.data.Success
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequest
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CreateRequestCallback(
    private val body: FACreateRequestBody,
    private val viewModel: FaceAuthViewModel
) : Function1<String, Unit> {

    override fun invoke(clientId: String) {
        // The attestation token and body sent to the service are read from the FACreateRequest
        // built from clientId and body.
        val request = FACreateRequest(clientId, body).also {
            viewModel.disposables.add(
                viewModel.resourceAction.accountRecoveryApi.getFaceAuthService().createTransaction(it.attestationToken, it.body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::resourceCreateSuccess, ::resourceCreateError)
            )
        }
    }

    private fun resourceCreateSuccess(createResponse: FACreateResponse) {
        viewModel.statusLiveData.value = ResourceStatus.SUCCESS
        viewModel.createResult.value = Success(createResponse)
    }

    /**
     * Any error from the call becomes a Failure through FAError.from, so observers of createResult
     * receive either Success or Failure.
     */
    private fun resourceCreateError(throwable: Throwable) {
        viewModel.statusLiveData.value = ResourceStatus.FAILURE
        viewModel.createResult.value = Failure(FAError.from(throwable))
    }

}
