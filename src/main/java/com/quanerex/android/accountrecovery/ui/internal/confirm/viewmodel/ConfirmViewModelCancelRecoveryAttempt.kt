/*
 * Adds a ConfirmViewModel call that cancels the recovery attempt. It builds the request from the
 * data model's transaction and user ids and posts the repository's response to uiState.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel

import androidx.lifecycle.viewModelScope
import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest
import kotlinx.coroutines.launch

/**
 * Cancels the current recovery attempt and publishes the response.
 */
fun ConfirmViewModel.cancelRecoveryAttempt() {
    // The repository call runs inside viewModelScope, so it ends if the view model is cleared.
    viewModelScope.launch {
        val request = CancelRecoveryAttemptRequest(dataModel.transactionId, dataModel.userId)
        uiState.postValue(repository.cancelRecoveryAttempt(request))
    }
}
