package com.quanerex.android.accountrecovery.ui.planner.viewmodel

import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest

suspend fun PlannerViewModel.updateRecoveryOldApi(request: RecoveryUpdateRequest) {
    recoveryAttempt.l(repository.updateRecovery(dataModel.transactionId, request))
}

suspend fun PlannerViewModel.updateRecoveryAttemptNewApi(request: UpdateRecoveryAttemptRequest) {
    challengeUpdate.l(repository.updateRecoveryAttempt(request))
}
