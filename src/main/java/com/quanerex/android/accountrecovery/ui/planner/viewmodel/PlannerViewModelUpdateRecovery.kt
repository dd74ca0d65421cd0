/*
 * Two suspend extensions on PlannerViewModel, each awaiting one repository update and posting its
 * result; the old API also sends the data model's transaction id.
 */
package com.quanerex.android.accountrecovery.ui.planner.viewmodel

import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest

suspend fun PlannerViewModel.updateRecoveryOldApi(request: RecoveryUpdateRequest) {
    // postValue can be called from a background thread, so the result reaches observers whichever
    // dispatcher the repository call finishes on.
    recoveryAttempt.postValue(repository.updateRecovery(dataModel.transactionId, request))
}

suspend fun PlannerViewModel.updateRecoveryAttemptNewApi(request: UpdateRecoveryAttemptRequest) {
    challengeUpdate.postValue(repository.updateRecoveryAttempt(request))
}
