/*
 * Turns an OUUserIdentification into a UserIdentificationChallenge, registers its model as an
 * output, republishes the challenge through challengeLiveData, and reports the entered number and
 * type for tracking once the fields pass validation. The base constructor calls createChallenge
 * and onChallengeLoaded before this class's own fields are set, so those two methods read only
 * base-class state; tracker and challengeLiveData are ready only after construction.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.UserIdentificationTypeItem;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserIdentificationInput;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUUserIdentification;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UserIdentificationViewModel extends MiddleBaseViewModel {

    public final MutableLiveData challengeLiveData = new MutableLiveData();
    public final PortableWidgetJsonAdapter tracker;

    public UserIdentificationViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler,
        PortableWidgetJsonAdapter tracker, TrackingEventBuilder trackingData, EventFilter trackingFilter,
        Map outputs) {
        super(challengeResponse, validationHandler, trackingData, trackingFilter, outputs);
        this.tracker = tracker;
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge ouChallenge) {
        // If parseChallenge returned null, getUserIdentificationInput throws NullPointerException,
        // which the base constructor catches and turns into loadFailed.
        OUUserIdentification identification = (OUUserIdentification) ouChallenge;
        UserIdentificationInput input = identification.getUserIdentificationInput();
        List validations = com.facebook.appevents.integrity.a.A(input);
        ArrayList items = new ArrayList<>();
        // Each type becomes a UserIdentificationItem with its own hint, label, value and
        // validation list; order is kept, so the first entry becomes the model's default
        // selection. input.items must be non-null for the loop.
        for (UserIdentificationTypeItem item : input.items) {
            items.add(new UserIdentificationItem(item.hint, item.label, item.value,
                com.facebook.appevents.integrity.a.B(item.getValidations())));
        }
        UserIdentificationModel userIdentificationModel = new UserIdentificationModel(
            input.id, input.type, input.trackId, validations,
            input.title, input.inputType, input.errorIcon, input.value, input.hint, input.helper,
            items);

        // Challenge-level validations and errors come from the challenge itself, apart from the
        // input's; the text-field model is built last, after the model has picked its default
        // item.
        UserIdentificationChallenge userIdentificationChallenge = new UserIdentificationChallenge(
            identification.token, identification.trackId, identification.trackInitiative,
            identification.isLastChallenge,
            com.facebook.appevents.integrity.a.B(identification.validations),
            mapErrors(identification.errors),
            ProgressModel.fromProgress(identification.getProgress()),
            identification.getExplanation(),
            identification.getMainAction(),
            userIdentificationModel,
            createInputChallenge(userIdentificationModel));

        return userIdentificationChallenge;
    }

    @Override
    public final void onChallengeLoaded() {
        // Stores the input model in the shared outputs map under its challengeId, replacing any
        // earlier entry with the same id.
        registerOutput(((UserIdentificationChallenge) challenge).input);
    }

    // Once the fields are valid, the entered identification is published as tracking data
    @Override
    public final void trackAndMarkShown(TrackingEvent2 trackingEvent) {
        super.trackAndMarkShown(trackingEvent);
        // validateFields also posts its results to validationResults, so a tracking call updates
        // the validation state as well.
        if (validateFields(((UserIdentificationChallenge) challenge).validations)) {
            tracker.putString("user_identification_number", ((UserIdentificationChallenge) challenge).input.value);
            UserIdentificationItem selectedItem = ((UserIdentificationChallenge) challenge).input.selectedItem;
            if (selectedItem != null) {
                // With no selected type only the number is added before the tracker's JSON is
                // posted to trackingEvents.
                tracker.putString("user_identification_type", selectedItem.value);
            }
            trackingEvents.setValue(tracker.toJsonString());
        }
    }

    /**
     * Builds the text-field model from the current selection: an empty title, validations through
     * getValidations, and the selected type's hint, falling back to the model's hint when no type
     * is selected; the last argument is false.
     */
    public final SingleInputModel createInputChallenge(UserIdentificationModel userIdentificationModel) {
        UserIdentificationItem userIdentificationItem = userIdentificationModel.selectedItem;
        return new SingleInputModel(userIdentificationModel.challengeId, userIdentificationModel.type,
            userIdentificationModel.trackId, userIdentificationModel.getValidations(), "",
            userIdentificationModel.inputType, userIdentificationModel.value,
            userIdentificationItem == null ? userIdentificationModel.hint : userIdentificationItem.hint,
            userIdentificationModel.helper, false);
    }

    @Override
    public final Class getModelClass() {
        return OUUserIdentification.class;
    }

    @Override
    public final void publishChallenge() {
        // setValue needs the main thread; the observer registered in the fragment's initViews
        // receives each publication, including those from resubmit.
        challengeLiveData.setValue((UserIdentificationChallenge) challenge);
    }
}
