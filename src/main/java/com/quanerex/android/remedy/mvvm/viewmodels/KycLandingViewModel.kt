/*
 * Fetches the landing response for the view model's kycData and posts either the error to
 * mutableLiveData or the data to landingState.
 */
package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success


suspend fun LandingViewModel.requestLanding() {
        when (val result = repository.source.getLandingResponse(this.kycData)) {
            is Failure -> {
                mutableLiveData.postValue(result.error)
            }
            is Success -> landingState.postValue(result.data)
        }
    }
