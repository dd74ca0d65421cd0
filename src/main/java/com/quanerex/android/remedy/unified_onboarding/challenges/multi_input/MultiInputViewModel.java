/*
 * Turns a multi-component challenge from the server into a MultiInputState and drives its input
 * widgets. createChallenge copies the shared fields from the OUMultiComponent and parses its JSON
 * components, keeping only ou_input objects as SingleInputModels. Once the challenge is loaded,
 * the state's components are registered through a callback. Publishing hands the state to an
 * initialising observer, and when the screen is tracked as shown, the current componentsLiveData
 * list is submitted.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quanerex.android.commons.serialization.GsonParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserInput;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUMultiComponent;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class MultiInputViewModel extends MiddleBaseViewModel {

    public final PortableWidgetJsonAdapter remoteAdapter;
    public final MutableLiveData componentsLiveData;

    public MultiInputViewModel(
            @NonNull final ChallengeResponse challengeResponse,
            @NonNull final ValidationHandler validationHandler,
            final PortableWidgetJsonAdapter remoteAdapter,
            final TrackingEventBuilder trackingEventBuilder,
            final EventFilter eventFilter,
            final Map<String, String> initialExtraData
    ) {
        super(
                challengeResponse,
                validationHandler,
                trackingEventBuilder,
                eventFilter,
                initialExtraData
        );

        this.remoteAdapter = remoteAdapter;
        // Starts as an empty list rather than null, so trackAndMarkShown still submits an empty
        // list until something replaces the value.
        componentsLiveData = new MutableLiveData(new ArrayList());
    }

    @Override
    public final Class getModelClass() {
        return OUMultiComponent.class;
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge ouChallenge) {
        final OUMultiComponent model = (OUMultiComponent) ouChallenge;

        final String token = model.token;

        // The tracking id and tracking initiative become the state's id and route.
        final String id = model.trackId;
        final String route = model.trackInitiative;

        final boolean finalAction = model.isLastChallenge;

        final List validations = com.facebook.appevents.integrity.a.B(model.validations);
        final List errors = mapErrors(model.errors);

        final ProgressModel progress = ProgressModel.fromProgress(model.getProgress());
        final Explanation explanation = model.getExplanation();
        final Action mainAction = model.getMainAction();

        // Components stay as raw JSON here because only some of them are inputs; each one is
        // filtered and parsed on its own below.
        final JsonArray components = model.getComponents();

        final Gson gson = GsonParser.getInstance().getGson();

        final List<SingleInputModel> singleInputModels = new ArrayList<>();

        // Only the components of type "ou_input" become input models
        for (final JsonElement element : components) {
            // Elements that are not JSON objects, such as nulls or arrays, are skipped before
            // their type is read. Example: components of types ou_input, ou_text and ou_input give
            // two models, in that order.
            if (!(element instanceof JsonObject) ||
                    !LandingUtils.equalsNullSafe(element.getAsJsonObject().get("type").getAsString(), "ou_input")) {
                continue;
            }
            // Each kept element is converted back to a JSON string and parsed into a UserInput
            // with the shared Gson instance.
            final UserInput userInput = gson.fromJson(element.toString(), UserInput.class);

            final SingleInputModel inputModel = new SingleInputModel(
                    userInput.id, userInput.type, userInput.trackId,
                    com.facebook.appevents.integrity.a.A(userInput),
                    userInput.title, userInput.inputType, userInput.value,
                    userInput.hint, userInput.helper, userInput.capitalLetters
            );
            singleInputModels.add(inputModel);
        }

        return new MultiInputState(
                token, id, route, finalAction, validations, errors, progress, explanation, mainAction, singleInputModels
        );
    }

    @Override
    public final void publishChallenge() {
        // Nothing is published before a challenge exists; once it does, it is the MultiInputState
        // built by createChallenge.
        if (challenge != null) {
            new InitWidgetsObserver(this).invoke((MultiInputState) challenge);
        }
    }

    @Override
    public final void onChallengeLoaded() {
        // Runs inside the base constructor, before this class's fields are set; it uses only base
        // state.
        new RegisterUserComponentsCallback(this).invoke((MultiInputState) challenge);
    }

    @Override
    public final void trackAndMarkShown(final TrackingEvent2 event) {
        // The base tracking runs first, and then the current input list goes to the submit
        // callback.
        super.trackAndMarkShown(event);

        final Object components = componentsLiveData.getValue();
        final Function1 function = new SubmitInputsCallback(this);
        // A null value skips submission, while an empty list is still submitted.
        if (components != null) {
            function.invoke(components);
        }
    }
}
