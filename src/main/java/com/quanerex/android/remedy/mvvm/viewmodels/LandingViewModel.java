/*
 * Keeps the repository, the flow data and a LiveData for the landing step. It starts the landing
 * request as the coroutine body KycLandingViewModelKt.requestLanding on this ViewModel's
 * viewModelScope.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel;
import com.quanerex.android.remedy.data.repositories.LandingRepository;
import com.quanerex.android.remedy.models.KycData;

import kotlin.coroutines.Continuation;

public final class LandingViewModel extends BaseViewModel {

	public final KycData kycData;
	public final LandingRepository repository;
	public final MutableLiveData landingState;

	public LandingViewModel(final LandingRepository repository, final KycData kycData) {
		this.repository = repository;
		this.kycData = kycData;
		this.landingState = new MutableLiveData();
	}

    /**
     * Process a landing request
     */
    public final void requestLanding() {
        // Nothing guards against repeat calls, unlike MainViewModel.initialize, so every call
        // launches another request.
        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> KycLandingViewModelKt.requestLanding(this, (Continuation) c), 3);
    }
}
