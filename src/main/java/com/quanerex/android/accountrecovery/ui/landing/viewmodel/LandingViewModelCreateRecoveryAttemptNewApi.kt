/*
 * Suspend extension on LandingViewModel: it sends the request to repository.createRecoveryAttempt
 * and posts the result to dismissState with postValue, so any thread may call it.
 */
package com.quanerex.android.accountrecovery.ui.landing.viewmodel

import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource

suspend fun LandingViewModel.createRecoveryAttemptNewApi(request: CreateRecoveryAttemptRequest) {
    dismissState.postValue(repository.createRecoveryAttempt(request))
}
