/*
 * Holds the state of the logo step and exposes it through four LiveData. createChallenge turns the
 * OULogo response into a LogoState, publishChallenge pushes its three actions and its LogoModel to
 * the fragment's observers, and onChallengeLoaded registers the LogoModel as an output. Tracking
 * events carry a JSON snapshot from imageStore with the keys logo_base64 and image_changed: the
 * snapshot is reset on the first show and filled from the current image on later updates.
 * collectValidations merges the image and challenge validations into one error list, and every
 * method after createChallenge casts challenge to LogoState.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.logo;

import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.model.f;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoState;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OULogo;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class LogoViewModel extends MiddleBaseViewModel {

    /**
     * Shared by both tracking methods, each of which writes the same two keys before serializing
     * the store to JSON.
     */
    public final PortableWidgetJsonAdapter imageStore;
    public final MutableLiveData secondaryActionData = new MutableLiveData();
    public final MutableLiveData thirdActionData = new MutableLiveData();
    public final MutableLiveData fourthActionData = new MutableLiveData();
    public final MutableLiveData logoData = new MutableLiveData();

    public LogoViewModel(ChallengeResponse response,
                         ValidationHandler validationHandler,
                         PortableWidgetJsonAdapter imageStore,
                         TrackingEventBuilder trackingEvents,
                         EventFilter trackingFilter,
                         Map outputs) {
        super(response, validationHandler, trackingEvents, trackingFilter, outputs);

        this.imageStore = imageStore;
    }

    /**
     * The casts assume the challenge was built by createChallenge, so it is always a
     * LogoState.
     */
    @Override
    public final void publishChallenge() {
        secondaryActionData.setValue(((LogoState) challenge).firstAction);
        thirdActionData.setValue(((LogoState) challenge).secondAction);
        fourthActionData.setValue(((LogoState) challenge).thirdAction);
        logoData.setValue(((LogoState) challenge).logoModel);
    }

    @Override
    public final BaseChallenge createChallenge(final OUChallenge ouChallenge) {
        // Throws ClassCastException for any other OUChallenge subtype.
        final OULogo model = (OULogo) ouChallenge;

        return new LogoState(
            model.token,
            model.trackId,
            model.trackInitiative,
            model.isLastChallenge,
            a.B(model.validations),
            mapErrors(model.errors),
            ProgressModel.fromProgress(model.getProgress()),
            model.getExplanation(),
            model.getMainAction(),
            new LogoModel(
                model.getLogo(),
                a.A(model.getLogo())
            ),
            model.getSecondaryAction(),
            model.getThirdAction(),
            model.getFourthAction()
        );
    }

    @Override
    public final Class getModelClass() {
        return OULogo.class;
    }

    @Override
    public final void onChallengeLoaded() {
        registerOutput(((LogoState) challenge).logoModel);
    }

    @Override
    public final void trackAndMarkShown(final TrackingEvent2 trackingEvent) {
        // Runs the base tracking, then resets the snapshot to an empty logo with image_changed
        // false, so the shown event carries no image data.
        super.trackAndMarkShown(trackingEvent);

        final MutableLiveData trackingEvents = this.trackingEvents;
        imageStore.putString("logo_base64", "");
        imageStore.putBoolean("image_changed", false);
        trackingEvents.setValue(imageStore.toJsonString());
    }

    public final void updateTracking(final TrackingEvent2 trackingEvent) {
        // Calls the base method directly rather than the override above, so the reset values are
        // not published just before the real ones.
        super.trackAndMarkShown(trackingEvent);

        final MutableLiveData trackingEvents = this.trackingEvents;
        final LogoModel imageModel = ((LogoState) challenge).logoModel;
        final String imageBase64 = imageModel.base64Image;
        final boolean imageChanged = imageModel.imageChanged;

        // When f.D returns true for the base64 string, an empty string is stored instead; for
        // example, base64Image "abc" with imageChanged true gives logo_base64 "abc" and
        // image_changed true.
        if (f.D(imageBase64)) {
            imageStore.putString("logo_base64", "");
        } else {
            imageStore.putString("logo_base64", imageBase64);
        }

        imageStore.putBoolean("image_changed", imageChanged);
        trackingEvents.setValue(imageStore.toJsonString());
    }

    public final void collectValidations() {
        LogoState challenge = (LogoState) this.challenge;
        LogoModel imageModel = challenge.logoModel;
        // The image's own validations run only when the image is present with non-null base64
        // data; otherwise only the challenge-level list is checked, through validateFields.
        if (imageModel != null && imageModel.base64Image != null) {
            List<ValidationModel> imageValidations = imageModel.validations;
            List<ValidationModel> logoValidations = challenge.validations;
            ValidationOutcome imageValidationOutcome = validationHandler.validate(imageValidations);
            ValidationOutcome logoValidationOutcome = validationHandler.validate(logoValidations);

            // Image errors come first, then challenge errors; for example, one image error and two
            // logo errors post a single array of three, with the image error at index 0.
            List<ComponentError> errors = new ArrayList<>(Arrays.asList(imageValidationOutcome.results));
            errors.addAll(Arrays.asList(logoValidationOutcome.results));

            postValidations(errors.toArray(new ComponentError[0]));
        } else {
            validateFields(challenge.validations);
        }
    }
}
