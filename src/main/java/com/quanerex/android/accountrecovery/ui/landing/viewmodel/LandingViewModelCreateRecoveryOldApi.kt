/*
 * Suspend extension on LandingViewModel that sends the request to repository.createRecovery and
 * posts the result to attemptState rather than dismissState.
 */
package com.quanerex.android.accountrecovery.ui.landing.viewmodel

import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource

suspend fun LandingViewModel.createRecoveryOldApi(req: RecoveryAttemptCreationRequest) {
    attemptState.postValue(repository.createRecovery(req))
}
