/*
 * View model for a single-input challenge. createChallenge turns an OUSingleInput response into a
 * SingleInputChallengeModel. onChallengeLoaded registers that challenge's input model as an
 * output, and publishChallenge pushes the same model to resultLiveData for the fragment.
 * trackAndMarkShown runs the base tracking and then, if the input's validations pass, posts the
 * serialized outputs to trackingEvents. Every hook that casts challenge assumes createChallenge
 * has already produced it.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;

import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserInput;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSingleInput;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.List;
import java.util.Map;

public final class SingleInputViewModel extends MiddleBaseViewModel {
    public final PortableWidgetJsonAdapter remoteSource;
    /**
     * Carries the SingleInputModel to observers. LiveData.setValue must be called on the main
     * thread.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData();

    @Override
    public final void publishChallenge() {
        // Casts challenge, so this may run only after createChallenge has produced a
        // SingleInputChallengeModel.
        this.resultLiveData.setValue(((SingleInputChallengeModel) this.challenge).inputModel);
    }

    @Override
    public final Class getModelClass() {
        return OUSingleInput.class;
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge uiChallenge) {
        // The response must be an OUSingleInput, matching getModelClass, or this cast throws
        // ClassCastException.
        OUSingleInput singleInput = (OUSingleInput) uiChallenge;
        UserInput input = singleInput.getInput();
        String token = singleInput.token;
        String trackId = singleInput.trackId;
        String trackInitiative = singleInput.trackInitiative;
        boolean isLastChallenge = singleInput.isLastChallenge;
        List convertValidations = com.facebook.appevents.integrity.a.B(singleInput.validations);
        List mapErrors = mapErrors(singleInput.errors);
        // The input model takes its validations from the UserInput itself, kept apart from the
        // challenge-level list in convertValidations. Progress is converted through
        // ProgressModel.fromProgress.
        return new SingleInputChallengeModel(token, trackId, trackInitiative, isLastChallenge, convertValidations, mapErrors, ProgressModel.fromProgress(singleInput.getProgress()), singleInput.getExplanation(), singleInput.getMainAction(), new SingleInputModel(input.id, input.type, input.trackId, com.facebook.appevents.integrity.a.A(input), input.title, input.inputType, input.value, input.hint, input.helper, input.capitalLetters));
    }

    @Override
    public final void onChallengeLoaded() {
        // Registers the same SingleInputModel instance that publishChallenge hands to observers,
        // so later writes to its currentValue show in the registered output.
        registerOutput(((SingleInputChallengeModel) this.challenge).inputModel);
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 trackingEvent) {
        // Base tracking runs first, whatever the outcome of validation.
        super.trackAndMarkShown(trackingEvent);
        if (validateFields(((SingleInputChallengeModel) this.challenge).inputModel.validations)) {
            // Only when the input's validations pass are the outputs serialized through the remote
            // adapter and posted to trackingEvents.
            this.trackingEvents.setValue(this.remoteSource.serializeValues(this.outputs));
        }
    }

    public SingleInputViewModel(ChallengeResponse challengeResponse, ValidationHandler validationGroup, PortableWidgetJsonAdapter portableWidgetRemoteAdapter, TrackingEventBuilder trackingEventBuilder, EventFilter filter, Map map) {
        super(challengeResponse, validationGroup, trackingEventBuilder, filter, map);
        // Kept for serializing outputs in trackAndMarkShown. The other arguments go to the base
        // view model.
        this.remoteSource = portableWidgetRemoteAdapter;
    }
}
