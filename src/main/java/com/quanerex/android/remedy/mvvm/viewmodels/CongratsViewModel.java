/*
 * Keeps the repository, the flow data and a LiveData for the congrats step. It starts the congrats
 * request as the coroutine body KycCongratsViewModelKt.requestCongrats, which receives this
 * ViewModel and runs on its viewModelScope.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel;
import com.quanerex.android.remedy.data.repositories.CongratsRepository;
import com.quanerex.android.remedy.models.KycData;

import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class CongratsViewModel extends BaseViewModel {

	public final CongratsRepository repository;
	public final KycData kycData;
	public final MutableLiveData congratsState;

	public CongratsViewModel(final CongratsRepository congratsRepository, final KycData kycData) {
		this.repository = congratsRepository;
		this.kycData = kycData;
		this.congratsState = new MutableLiveData();
	}

	@Override
	public final void onCleared() {
		super.onCleared();
		// Throws NullPointerException if the ViewModel was built without a repository. This
		// happens before the static instance on CongratsRepository is reset to null.
		Objects.requireNonNull(this.repository);
		CongratsRepository.instance = null;
	}

    /**
     * Process a congrats request
     */
    public final void requestCongrats() {
        // Returns at once. The outcome is handled inside the launched coroutine, not returned
        // here, and each call starts another coroutine.
        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> KycCongratsViewModelKt.requestCongrats(this, (Continuation) c), 3);
    }
}
