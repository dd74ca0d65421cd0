package com.quanerex.android.registration.core.view.default_step;

import android.text.TextUtils;


import com.quanerex.android.registration.core.model.Challenge;
import com.quanerex.android.registration.core.model.ChallengeResponse;
import com.quanerex.android.registration.core.tracking.model.Melidata;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.custom.CustomCheckbox;
import com.quanerex.android.registration.core.view.custom.CustomTextField;
import com.quanerex.android.registration.core.view.default_step.validation.ErrorTrack;
import com.quanerex.android.registration.core.view.default_step.validation.ValidatableField;
import com.quanerex.android.registration.core.view.default_step.validation.ValidationProcessor;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;
import com.quanerex.android.registration.core.view.events.ChallengeRequestedEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Container of all top level logic, e.g. validation, from one step screen.
 */
public final class StepDelegate {

    /**
     * Screen listener that will be implemented by {@link RegistrationScreen}.
     */
    public final StepListener stepListener;

    /**
     * Processor to validate all validable fields.
     */
    public final ValidationProcessor validationProcessor;

    /**
     * The EventBus to send required events.
     */
    public final EventBus eventBus;

    /**
     * Holds the pending challenge and its response.
     */
    public final ChallengeHandler challengeHandler;

    /**
     * Event sent when validation over current ui fields is ok.
     */
    public ActionTriggeredEvent pendingActionTriggeredEvent;

    public StepDelegate(final StepListener stepListener, final ValidationProcessor validationProcessor,
        final EventBus eventBus, final ChallengeHandler challengeHandler) {
        this.stepListener = stepListener;
        this.validationProcessor = validationProcessor;
        this.eventBus = eventBus;
        this.challengeHandler = challengeHandler;
    }

    /**
     * Adds a view to be validated.
     *
     * @param validable the view to be validated.
     */
    public final void addValidator(final ValidatableField validable) {
        // Validables are checked in registration order. The first failing text field in that order
        // gets focus.
        validationProcessor.validables.add(validable);
    }


    /**
     * Validates the form and sends a FormSubmitClickedEvent with the result.
     *
     * @param event the event being triggered when the user performed an action.
     */
    public final void onActionTriggered(final ActionTriggeredEvent event) {
        // Flags are reset on every submit. Every validable is validated without stopping early, so
        // all failures are marked at once.
        // From the first submit on, the fields check themselves (they wait for this event).
        eventBus.post(new FocusValidationEnabledEvent());
        validationProcessor.stepValid = true;
        validationProcessor.checkboxValid = true;
        validationProcessor.componentsValid = true;
        validationProcessor.errors.clear();
        boolean firstFocus = false;

        for (ValidatableField view : (Iterable<ValidatableField>) validationProcessor.validables) {

            // Perform validation on current input field.
            if (!view.validate()) {
                // A checkbox failure sets checkboxValid and any other failure sets
                // componentsValid. Both also set stepValid to false.
                if(view instanceof CustomCheckbox) {
                    validationProcessor.checkboxValid = false;
                } else {
                    validationProcessor.componentsValid = false;
                }

                // Only the first failing text field is focused, so focus does not jump to the last
                // one.
                if(!firstFocus && view instanceof CustomTextField) {
                    //Only focus if validation failed
                    ((CustomTextField) view).focusField();
                    firstFocus = true;
                }

                validationProcessor.stepValid = false;
                validationProcessor.errors.add(new ErrorTrack(view.getFieldName()));

            }
        }

        boolean isStepValid = validationProcessor.stepValid;
        HashMap<String, Object> validationData = new HashMap<>();
        validationData.put("step_valid", validationProcessor.stepValid);
        validationData.put("checkbox_valid", validationProcessor.checkboxValid);
        validationData.put("components_valid", validationProcessor.componentsValid);
        Melidata validationMelidata = new Melidata("event", "/register/form/validate", "/mobile/android",
            validationData);
        // The validate track goes out for every submit, before the action or the error track.
        eventBus.post(new FormSubmitClickedEvent(new Track(validationMelidata)));

        if (isStepValid) {

            // Kept so handlePendingAction can post it now, or later once the challenge has a
            // response.
            this.pendingActionTriggeredEvent = event;

            handlePendingAction();

        } else {

            HashMap<String, Object> errorData = new HashMap<>();
            errorData.put("errors_validation", "front");
            errorData.put("errors", validationProcessor.errors);
            Melidata errorMelidata = new Melidata("view", "/register/form/error", "/mobile", errorData);
            eventBus.post(new FrontErrorsEvent(new Track(errorMelidata)));

        }
    }

    /**
     * If a challenge exists without a response, it is requested.
     * Otherwise the pending ActionTriggeredEvent will be sent to events' listener.
     */
    public final void handlePendingAction() {
        final ChallengeHandler challengeEventHandler = challengeHandler;
        boolean shouldHandleChallenge = false;
        // A challenge is requested only when there is one and it has no non-empty response.
        // Otherwise the pending action proceeds.
        if (challengeEventHandler.challenge != null) {
            ChallengeResponse response = challengeEventHandler.challengeResponse;
            shouldHandleChallenge = response == null || TextUtils.isEmpty(response.getResponse());
        }

        if (shouldHandleChallenge) {
            eventBus.post(new ChallengeRequestedEvent(challengeEventHandler.challenge,
                challengeEventHandler.listener));
        } else {
            // With no pending event nothing is posted, only an error is reported.
            if (pendingActionTriggeredEvent == null) {
                com.google.maps.android.clustering.c.p("Cannot post ActionTriggeredEvent: null pendign event.");
            } else {
                ActionTriggeredEvent event = pendingActionTriggeredEvent;
                eventBus.post(event);
                // Cleared after posting, so each action event is posted at most once.
                pendingActionTriggeredEvent = null;
            }
        }
    }

    /**
     * Add step's data to {@link RegistrationScreen}'s data.
     */
    public final void putInputData(final String key, final String value) {
        ((RegistrationPresenter) ((RegistrationScreen) stepListener).presenterDelegate.presenter).registrationParams.put(key, value);
    }

    @Override
    public String toString() {
        return "StepDelegate{"
            + "stepListener=" + stepListener
            + ", validationProcessor=" + validationProcessor
            + ", eventBus=" + eventBus
            + ", challengeHandler=" + challengeHandler
            + ", pendingActionTriggeredEvent=" + pendingActionTriggeredEvent
            + '}';
    }


    /**
     * Posted after every submit validation, valid or not. Its track carries the step, checkbox and
     * component validity flags.
     */
    public static final class FormSubmitClickedEvent {

        public final Track track;

        public FormSubmitClickedEvent(final Track track) {
            this.track = track;
        }

        @Override
        public String toString() {
            return "FormSubmitClickedEvent{"
                    + "formSubmitClickTracks=" + track
                    + '}';
        }
    }

    /**
     * Posted only when client-side validation fails. Its track lists the names of the failing fields.
     */
    public static final class FrontErrorsEvent {

        public final Track track;

        public FrontErrorsEvent(final Track track) {
            this.track = track;
        }

        @Override
        public String toString() {
            return "FrontErrorsEvent{"
                    + "frontErrorTracks=" + track
                    + '}';
        }
    }
}
