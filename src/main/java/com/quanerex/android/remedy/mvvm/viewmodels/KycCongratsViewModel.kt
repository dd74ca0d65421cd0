/*
 * Fetches the congrats response for the view model's kycData. It posts an error to
 * mutableLiveData, or the response's congrats field to congratsState.
 */
package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.dtos.responses.CongratsResponse


suspend fun CongratsViewModel.requestCongrats() {
        when (val result = repository.source.getCongratsResponse(this.kycData)) {
            is Failure -> {
                mutableLiveData.postValue(result.error)
            }
            is Success -> congratsState.postValue((result.data as CongratsResponse).congrats)
        }
    }
