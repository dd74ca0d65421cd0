package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.dtos.Validation
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody

/**
 * Sends a challenge body for the view model's identifier and reports the outcome through
 * LiveData.
 */
suspend fun ValidationViewModel.validateInput(body: ChallengeBody) {
            when (val response = repository.source.postValidation(Validation(identifier, body))) {
                is Failure -> mutableLiveData.postValue(response.error)
                is Success -> {
                    validationErrorState?.postValue(response.data)
                }
            }
}
