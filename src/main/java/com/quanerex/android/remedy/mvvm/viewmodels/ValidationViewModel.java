/*
 * Checks one input. validateInput requires a non-null ChallengeBody and launches
 * ValidationViewModelKt.validateInput on this ViewModel's scope, passing the ViewModel and the
 * body. identifier and validationState are fixed at construction. Clearing the ViewModel checks
 * that a repository is present, then resets the static ValidationRepository instance.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel;
import com.quanerex.android.remedy.data.repositories.ValidationRepository;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;

import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class ValidationViewModel extends BaseViewModel {

	public final String identifier;
	public final MutableLiveData validationState;
	public MutableLiveData validationErrorState;

	public final ValidationRepository repository;

	public ValidationViewModel(final String identifier, final ValidationRepository repository) {
		this.identifier = identifier;
		this.repository = repository;
		this.validationState = new MutableLiveData();
	}

	@Override
	public final void onCleared() {
		super.onCleared();
		Objects.requireNonNull(this.repository);
		ValidationRepository.instance = null;
	}

    /**
     * Process a validation request
     *
     * @param body - ChallengeBody to provide all the data necessary to process the request
     */
    public final void validateInput(final ChallengeBody body) {
        LandingUtils.checkParameterNotNull(body, "body");

        // Returns before validation finishes. The coroutine holds the same body object the caller
        // passed, not a copy.
        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> ValidationViewModelKt.validateInput(this, body, (Continuation) c), 3);
    }
}
