/*
 * Drives the main challenge flow. initialize requests the first challenge. The send methods
 * remember the body they submit and launch the matching MainViewModelKt coroutine, and the action
 * callbacks publish the chosen Linkable. challengeBody and challengeMultipleBody keep the last
 * submitted payload until clearPendingChallenges resets both. flowStatus records the current stage
 * as text, and onCleared drops the static ChallengeRepository instance.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.mvvm.viewmodel.BaseViewModel;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.data.repositories.ChallengeRepository;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.remedy.models.KycData;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class MainViewModel extends BaseViewModel
	implements ActionCallback {

	public final MutableLiveData inputValueState;
	public final MutableLiveData inputValuesState;
	/**
	 * postLinkable does not write here; its values go to linkableState2.
	 */
	public final MutableLiveData linkableState;
	public final MutableLiveData inputValuesLiveData;

	/**
	 * Holds the last single-challenge body passed to sendChallenge or sendIVChallenge. It is null
	 * until one is sent or after clearPendingChallenges.
	 */
	public ChallengeBody challengeBody;
	public ChallengeMultipleBody challengeMultipleBody;

	public final ChallengeRepository repository;
	public final KycData kycData;
	/**
	 * Unlike most holders here it is not final, and initialize reads its value to decide whether
	 * to run.
	 */
	public MutableLiveData initState;
	public final MutableLiveData challengeState;
	public MutableLiveData linkableLiveData;
	public final MutableLiveData ivState;
	public final MutableLiveData linkableState2;
	public String flowStatus;
	/** The identity-validation challenge that the flow resumes with (the kyc link's challenge_id). */
	public String challengeId;

	public MainViewModel(final ChallengeRepository repository, final KycData kycData) {
		this.repository = repository;
		this.kycData = kycData;
		this.initState = new MutableLiveData();
		this.inputValueState = new MutableLiveData();
		this.inputValuesState = new MutableLiveData();
		this.linkableState = new MutableLiveData();
		this.inputValuesLiveData = new MutableLiveData();
		this.challengeState = new MutableLiveData();
		this.linkableLiveData = new MutableLiveData();
		this.ivState = new MutableLiveData();
		this.linkableState2 = new MutableLiveData();
	}

    /**
     * Process an initialize request
     */
    public final void initialize() {
		// Any non-null value in initState makes the call a no-op. While it stays null, every call
		// launches another request, even if an earlier one is still running.
		if (this.initState.getValue() != null) return;

		// Set before the launch, so getFlowStatus reports "initialize" from the moment the request
		// starts.
		this.flowStatus = "initialize";

        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> MainViewModelKt.requestChallenge(this, (Continuation) c), 3);
    }

	@Override
	public final void onCleared() {
		super.onCleared();
		Objects.requireNonNull(this.repository);
		ChallengeRepository.instance = null;
	}

	public final String getFlowStatus() {
		String status = this.flowStatus;

		// Before initialize has run, flowStatus is null and callers get "unknown" instead.
		if (status == null) return "unknown";

		return status;
	}

	public final void postInputValue(final String value) {
		LandingUtils.checkParameterNotNull(value, "value");
		this.inputValueState.setValue(value);
	}

	public final void postInputValues(final List<?> valueList) {
		LandingUtils.checkParameterNotNull(valueList, "valueList");
		this.inputValuesState.setValue(valueList);
	}

	public final void postLinkable(final Linkable linkable) {
		LandingUtils.checkParameterNotNull(linkable, "linkable");
		// Only linkableState2 changes; linkableState and linkableLiveData are left untouched.
		this.linkableState2.setValue(linkable);
	}

	/**
	 * Dismissal and selection are treated alike: both publish the linkable through postLinkable
	 * into linkableState2.
	 */
	@Override
	public final void onActionDismissed(final Linkable linkable) {
		postLinkable(linkable);
	}

	@Override
	public final void onActionSelected(final Linkable linkable) {
		postLinkable(linkable);
	}

	public final void sendChallenge(final ChallengeBody body) {
		// The body is stored before the launch, so it stays readable on the ViewModel until
		// clearPendingChallenges nulls it.
		this.challengeBody = body;

        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> MainViewModelKt.sendChallenge(this, body, (Continuation) c), 3);
    }

	public final void sendIVChallenge(final ChallengeBody ivBody) {
        // Shares challengeBody with sendChallenge, so whichever of the two ran last owns the
        // field.
        this.challengeBody = ivBody;

        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> MainViewModelKt.sendIVChallenge(this, ivBody, (Continuation) c), 3);
    }

	public final void sendChallengeMultiple(final ChallengeMultipleBody body) {
		this.challengeMultipleBody = body;

        // Calls the same MainViewModelKt.sendChallenge name as the single-body path, but with a
        // ChallengeMultipleBody argument.
        LandingUtils.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> MainViewModelKt.sendChallenge(this, body, (Continuation) c), 3);
    }

	/**
	 * Static, so the ViewModel is passed explicitly. It clears both pending bodies but none of the
	 * LiveData holders.
	 */
	public static final void clearPendingChallenges(final MainViewModel viewModel) {
		viewModel.challengeMultipleBody = null;
		viewModel.challengeBody = null;
	}
}
