package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel
import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success

class KycLandingViewModel : BaseViewModel() {

    suspend fun requestLanding() {
        // Failures post their error to mutableLiveData, while success data goes to landingState as
        // is.
        when (val result = repository.getSource().getLandingResponse(this.kycData)) {
            is Failure -> {
                mutableLiveData.l(result.error)
            }
            is Success -> landingState.l(result.data)
        }
    }

}
