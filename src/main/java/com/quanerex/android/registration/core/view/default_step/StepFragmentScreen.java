/*
 * Renders one registration step as a fragment whose host activity serves as both StepListener and
 * RegistrationScreen. The presenter is built from the Step argument and the registration's shared
 * params map, and it calls renderStep on attach. renderStep refills the component container, picks
 * a setup strategy for each component uiType, registers fields on the StepDelegate, gathers hint
 * fields, starts SMS retrieval and posts tracks and the title. It relies on the viewMapper and
 * stepDelegate made in onCreateView. onResume schedules a credential hint picker for the gathered
 * fields, onPause cancels it if still pending, and onCredentialRetrieved copies the chosen
 * credential into matching text fields.
 */
package com.quanerex.android.registration.core.view.default_step;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.FeedbackConfiguration;
import com.quanerex.android.registration.core.model.Instance;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.StepBehavior;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.custom.CustomTextField;
import com.quanerex.android.registration.core.view.custom.ComponentListener;
import com.quanerex.android.registration.core.view.default_step.mapper.ViewMapper;
import com.quanerex.android.registration.core.view.default_step.setup.action.StepActions;
import com.quanerex.android.registration.core.view.default_step.setup.component.ChallengeSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.component.ComponentActionSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.component.ComponentSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.ActionButtonSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.CheckboxSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.SelectorButtonSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.SelectorSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.TextFieldSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.TextSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.VerificationCodeSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.view.ViewSetUpStrategy;
import com.quanerex.android.registration.core.view.default_step.validation.ValidationProcessor;
import com.quanerex.android.registration.core.view.hints.HintFields;
import com.quanerex.android.registration.core.view.hints.CredentialHintListener;
import com.quanerex.android.registration.core.view.hints.HintPickerRequest;
import com.quanerex.android.registration.core.view.sms.SmsBehaviorStrategy;
import com.quanerex.android.registration.core.view.sms.SmsRetrieverHandler;
import com.quanerex.android.registration.core.view.core.BaseRegistrationFragment;
import com.quanerex.android.uicomponents.mvp.PresenterDelegate;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step screen fragment that uses {@link RegistrationScreen} as a {@link StepListener}.
 */
public class StepFragmentScreen extends BaseRegistrationFragment<StepView, StepPresenter> implements
    StepView,
    CredentialHintListener {

    /**
     * StepPresenter.attachView casts this view back to StepFragmentScreen to call renderStep.
     */
    @Override
    public final MvpView getMvpView() {
        return this;
    }

    @Override
    public final Presenter createPresenter() {
        // The arguments must hold the Step under COMPONENT_ARGUMENT; the presenter keeps this
        // instance and renders it on every attach.
        final Step step = (Step) getArguments().getSerializable(COMPONENT_ARGUMENT);
        // The host activity is cast to RegistrationScreen here, so a host of any other type throws
        // ClassCastException when the presenter is created.
        final PresenterDelegate presenterDelegate = ((RegistrationScreen) getActivity()).presenterDelegate;
        // Without a presenterDelegate a fresh empty map is used, so this step does not share input data
        // with the registration presenter.
        return new StepPresenter(step,
            EventBus.getDefault(),
            presenterDelegate == null
                ? new HashMap<>()
                : ((RegistrationPresenter) presenterDelegate.presenter).registrationParams);
    }

    public static final String COMPONENT_ARGUMENT = "component_argument";

    public static final int NONE = 0;

    /**
     * Screen that contains this fragment.
     */
    public StepListener stepListener;

    /**
     * Turns a component into its view; a null result sends the component down the view-less set-up
     * path in renderStep.
     */
    public ViewMapper viewMapper;

    /**
     * Recreated in every onCreateView with a fresh ValidationProcessor and ChallengeHandler, so
     * each view hierarchy starts with no validables and no pending challenge; setup strategies
     * receive it to register fields and post actions.
     */
    public StepDelegate stepDelegate;

    /**
     * Holds the views of components with multi-input hints enabled, keyed by component id, along
     * with the step id and hint tracks; renderStep creates it when absent and onDestroyView drops
     * it.
     */
    public HintFields hintFields;

    /**
     * Built on the first resume that finds hint fields and then reused, so later changes to hint
     * fields or the shown track do not reach it while this instance lives.
     */
    public HintPickerRequest hintPicker;

    /**
     * The handler and runnable of the scheduled hint launch are kept together so onPause can
     * remove the callback before it fires.
     */
    private Handler hintHandler;

    private Runnable pendingHint;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is not a StepListener, the cast error is only logged and stepListener
        // stays null; onResume checks for that, but renderStep requires it to be set.
        try {
            this.stepListener = (StepListener) context;
        } catch (ClassCastException e) {
            context.toString();
            Logger.logError("StepFragmentScreen");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both are rebuilt with every view; the delegate captures the stepListener set in onAttach
        // and the default EventBus, the same bus the presenter posts on.
        this.viewMapper = new ViewMapper(getActivity());
        this.stepDelegate = new StepDelegate(this.stepListener, new ValidationProcessor(), EventBus.getDefault(),
            new ChallengeHandler());
        View view = inflater.inflate(R.layout.registration_step_fragment_screen, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StepDelegate delegate = this.stepDelegate;
        // Validables point at views of the destroyed hierarchy; clearing them keeps a later submit
        // from validating detached fields.
        delegate.validationProcessor.validables.clear();

        // With hintFields null, the next renderStep creates a new HintFields for its own step id
        // instead of adding to the old one.
        if (hintFields != null) {
            hintFields = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only when there is a host listener and renderStep has gathered hint fields; a
        // resume before any render does nothing.
        if (stepListener != null && hintFields != null) {
            // Only fields registered for the multi-input hint can show it.
            boolean hasHintFields = !TextUtils.isEmpty(hintFields.stepId)
                && hintFields.fields != null && !hintFields.fields.isEmpty();
            if (hasHintFields) {
                if (hintPicker == null) {
                    final String stepId = hintFields.stepId;
                    HashMap fields = hintFields.fields;
                    // The field type depends on which hint keys are registered. email and
                    // identificationPhoneNumber together give "multiple", only
                    // identificationPhoneNumber gives "phone", only email keeps "email", and
                    // neither gives an empty string. For example, fields {email, firstName} stay
                    // "email".
                    String fieldType = "email";
                    if (fields != null && !fields.isEmpty()) {
                        boolean email = false;
                        if (hintFields.fields.get("email") != null) {
                            email = true;
                        }

                        boolean phone = false;
                        if (hintFields.fields.get("identificationPhoneNumber") != null) {
                            phone = true;
                        }

                        if (email && phone) {
                            fieldType = "multiple";
                        } else if (!email) {
                            if (phone) {
                                fieldType = "phone";
                            } else {
                                fieldType = "";
                            }
                        }
                    } else {
                        fieldType = "";
                    }
                    hintPicker = new HintPickerRequest(stepId, this, fieldType);
                    hintPicker.hintShownTrack = hintFields.hintShownTrack;
                }

                RegistrationScreen screen = (RegistrationScreen) stepListener;
                // A null intent means no picker can be shown, so nothing is scheduled.
                PendingIntent intent = screen.getHintPickerIntent(hintPicker);
                if (intent != null) {
                    Handler handler = new Handler();
                    Runnable showHint = () -> screen.launchHintIntent(hintPicker, intent);
                    // Wait longer while the feedback view is visible.
                    View feedbackView = screen.feedbackDelegate.feedbackLayout;
                    boolean feedbackVisible = feedbackView != null && feedbackView.getVisibility() == View.VISIBLE;
                    // The delay is 500 ms normally; with the feedback layout visible it is
                    // feedbackTimeOut plus 800, so a feedbackTimeOut of 3000 gives 3800 ms.
                    handler.postDelayed(showHint,
                        feedbackVisible ? screen.feedbackDelegate.feedbackTimeOut + 800 : 500);
                    hintHandler = handler;
                    pendingHint = showHint;
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (hintHandler != null && pendingHint != null) {
            // Cancelling keeps the picker from launching while the fragment is paused; both
            // references are cleared even when nothing was pending.
            hintHandler.removeCallbacks(pendingHint);
        }
        hintHandler = null;
        pendingHint = null;
        super.onPause();
    }

    @Override
    public final void onCredentialRetrieved(Credential credential) {
        // check is attached and host has attached fields
        if (credential == null || hintFields == null || hintFields.fields == null) {
            return;
        }
        if (!TextUtils.isEmpty(credential.getId())) {
            // The credential id goes into the identificationPhoneNumber field, or into the email
            // field when no phone field is registered; the selected track is sent only if one of
            // them received it.
            String phone = credential.getId();
            CustomTextField fieldPhone = findTextField(hintFields.fields, "identificationPhoneNumber");
            if (fieldPhone == null) {
                fieldPhone = findTextField(hintFields.fields, "email");
            }

            setFieldText(fieldPhone, phone);

            if (fieldPhone != null) {
                // Send track when phone completed
                if (hintFields.hintSelectedTrack != null) {
                    trackEvent(hintFields.hintSelectedTrack);
                }
            }
        }

        // Given and family names fill the firstName and lastName fields when present; setFieldText
        // skips a missing field.
        if (!TextUtils.isEmpty(credential.getGivenName())) {
            String firstName = credential.getGivenName();
            CustomTextField fieldFirstName = findTextField(hintFields.fields, "firstName");
            setFieldText(fieldFirstName, firstName);
        }

        if (!TextUtils.isEmpty(credential.getFamilyName())) {
            String lastName = credential.getFamilyName();
            CustomTextField fieldLastName = findTextField(hintFields.fields, "lastName");
            setFieldText(fieldLastName, lastName);
        }
    }

    /**
     * Does nothing for a null view, so callers can pass the result of findTextField directly.
     */
    public static void setFieldText(CustomTextField view, String data) {
        if (view != null) {
            view.setText(data);
        }
    }

    /**
     * Returns null for a null map, an empty key, an absent key, or a view that is not a
     * CustomTextField; the last case is also reported to CrashTracker.
     */
    public static CustomTextField findTextField(Map fields, String key) {
        if (fields != null && !TextUtils.isEmpty(key)) {
            try {
                return (CustomTextField) fields.get(key);
            } catch (ClassCastException e) {
                CrashTracker.trackException(new TrackableException("Can't cast view to CustomTextField", e));
            }
        }
        return null;
    }


    /**
     * Rebuilds the step UI from scratch. map supplies values to prefill views whose first instance
     * has no value, and isVisibleDataChanged forces the feedback to be hidden. When the host has a
     * presenterDelegate, the registrationParams cleared for mustClearInputData is the same object
     * as map, so nothing is prefilled from it. It throws IllegalArgumentException for an unknown
     * component uiType or step behavior type, and views added before that point remain in the
     * container.
     */
    public final void renderStep(final Step step, final boolean isVisibleDataChanged, final Map map) {
        // Reset data used on previous step.
        if (step.mustClearInputData()) {
            ((RegistrationPresenter) ((RegistrationScreen) stepListener).presenterDelegate.presenter).registrationParams.clear();
        }

        // hasNoVisibleFields is an int used as a flag: it stays 1 unless a component's feedback
        // configuration asks to show at start, which sets it to 0.
        int hasNoVisibleFields;
        String title;

        // Created only when absent, so rendering again within the same view keeps the earlier step
        // id and adds to the fields already registered.
        if (hintFields == null) {
            hintFields = new HintFields(step.getId());
        }

        ViewGroup container = getView().findViewById(R.id.registration_screen_fragment_component_container);
        // Clearing first keeps a re-render from stacking views on top of the old ones.
        container.removeAllViews();
        View view;
        List<Instance> instances;

        // Feedback gets hidden unless a component asks to show it at start.
        hasNoVisibleFields = 1;
        title = "";
        for (Component component : step.getComponents().values()) {
            instances = component.getInstances();
            // The value stored in the input data under the first instance's output key is read for
            // every component, headers included.
            String outputComponent = (String) map.get(component.getFirstInstance()
                .getOutput());
            // Header components get no view; the first instance's message becomes the title, and
            // with several headers the last one wins.
            if ("header".equals(component.getUiType())) {
                if (instances != null && !instances.isEmpty()) {
                    Instance instance = instances.get(0);
                    title = (String) instance.getData()
                        .get("message");
                }
                continue;
            }
            // A component whose behaviour action is endOfFlow posts its track through the
            // presenter's bus and is then rendered like any other.
            if (component.getData().getBehaviour() != null && "endOfFlow".equals(component.getData().getBehaviour()
                .getAction())) {
                StepPresenter delegate = (StepPresenter) getPresenter();
                delegate.eventBus.post(new SendTrackEvent(component.getData().getTrack()));
            }

            view = viewMapper.createView(component);
            // A null view routes the component to a component set-up strategy: success and loading
            // both use ComponentActionSetUpStrategy, challenge uses ChallengeSetUpStrategy, and
            // any other type throws.
            if (view == null) {
                // Components without a view
                StepDelegate delegate = this.stepDelegate;
                String componentUiType = component.getUiType();
                ComponentSetUpStrategy componentSetup;
                switch (componentUiType) {
                    case "success":
                        componentSetup = new ComponentActionSetUpStrategy();
                        break;
                    case "loading":
                        componentSetup = new ComponentActionSetUpStrategy();
                        break;
                    case "challenge":
                        componentSetup = new ChallengeSetUpStrategy();
                        break;
                    default:
                        throw new IllegalArgumentException("No strategy for component uiType: " + componentUiType);
                }
                componentSetup.setUp(component, delegate);
            } else {
                StepDelegate delegate = this.stepDelegate;
                String componentUiType = component.getUiType();
                ViewSetUpStrategy setup;
                // selector_rut reuses the text field setup, and action buttons get the StepActions
                // for their behaviour action, or for null when there is no behaviour; tyc gets no
                // setup at all.
                switch (componentUiType) {
                    case "title":
                    case "subtitle":
                    case "subtitle_small":
                    case "titleWithMargin":
                    case "custom_text":
                        setup = new TextSetUpStrategy();
                        break;
                    case "text_input":
                    case "email_input":
                    case "phone_input":
                    case "identification_phone":
                    case "pass_input":
                    case "number_input":
                        setup = new TextFieldSetUpStrategy(EventBus.getDefault());
                        break;
                    case "verification_code_input":
                        setup = new VerificationCodeSetUpStrategy(EventBus.getDefault());
                        break;
                    case "selector":
                        setup = new SelectorSetUpStrategy();
                        break;
                    case "selector_fullscreen":
                        setup = new SelectorButtonSetUpStrategy();
                        break;
                    case "selector_rut":
                        setup = new TextFieldSetUpStrategy(EventBus.getDefault());
                        break;
                    case "primary_action":
                    case "optional_action":
                    case "secondary_action":
                    case "left_optional_action":
                        setup = new ActionButtonSetUpStrategy(StepActions.forAction(
                            component.getData().getBehaviour() == null ? null : component.getData().getBehaviour()
                                .getAction()));
                        break;
                    case "checkbox":
                        setup = new CheckboxSetUpStrategy();
                        break;
                    case "tyc":
                        setup = null;
                        break;
                    default:
                        throw new IllegalArgumentException("No strategy for component uiType: " + componentUiType);
                }
                // Only tyc reaches here with a null setup; its view is still added below.
                if (setup != null) {
                    setup.setUp(view, component, delegate);
                }
                // Hint views are keyed by component id, and onCredentialRetrieved looks up the ids
                // identificationPhoneNumber, email, firstName and lastName, so only components
                // with those ids receive credential data; the last non-null shown and selected
                // tracks win.
                if (component.hasHintMultiInputEnabled()) {
                    if (hintFields.fields == null) {
                        hintFields.fields = new HashMap<>();
                    }
                    hintFields.fields.put(component.getId(), view);
                    Track hintShownTrack = component.getHintShownTrack();
                    if (hintShownTrack != null) {
                        hintFields.hintShownTrack = hintShownTrack;
                    }
                    Track hintSelectedTrack = component.getHintSelectedTrack();
                    if (hintSelectedTrack != null) {
                        hintFields.hintSelectedTrack = hintSelectedTrack;
                    }
                }

                // Prefill happens only when the first instance has no value of its own, the input
                // data holds one, and the view implements ComponentListener.
                if (!component.hasValueFirstInstance() && outputComponent != null) {
                    if (view instanceof ComponentListener) {
                        ((ComponentListener) view).onComponentChanged(outputComponent, component);
                    }
                }

                container.addView(view);
            }
            // Checked for view and view-less components alike; headers skip it through the
            // continue above.
            if (component.getData() != null) {
                FeedbackConfiguration configuration = component.getData().getFeedbackConfiguration();
                if (configuration != null && configuration.showAtStart()) {
                    hasNoVisibleFields = 0;
                }
            }
        }

        // Feedback is hidden when no component asked to show it at start, or when the caller
        // reports changed visible data even if one did.
        if (hasNoVisibleFields != 0 || isVisibleDataChanged) {
            ((RegistrationScreen) stepListener).hideFeedback();
        }
        // Execute Step Behaviors
        if (step.getDataStep() != null && step.getDataStep()
            .getStepBehaviors() != null) {
            for (StepBehavior stepBehavior : step.getDataStep()
                .getStepBehaviors()) {
                StepDelegate delegate = this.stepDelegate;
                String stepBehaviorType = stepBehavior.getType();
                SmsBehaviorStrategy strategy;
                // smsRetriever is the only supported behavior type; any other throws.
                if ("smsRetriever".equals(stepBehaviorType)) {
                    strategy = new SmsBehaviorStrategy(stepBehavior, delegate);
                } else {
                    throw new IllegalArgumentException("No strategy for stepBehaviorType: " + stepBehaviorType);
                }
                RegistrationScreen screen = ((RegistrationScreen) delegate.stepListener);
                // The screen keeps one SmsRetrieverHandler, created on first use and otherwise
                // stopped before its strategy is replaced, so with several behaviors only the last
                // strategy stays attached.
                if (screen.smsRetriever == null) {
                    screen.smsRetriever = new SmsRetrieverHandler();
                } else {
                    screen.smsRetriever.stop();
                }
                screen.smsRetriever.strategy = strategy;
                screen.smsRetriever.screen = screen;
                // Starts the Play Services SMS Retriever; the same handler receives both the
                // success and the failure of the start task.
                Task<Void> task = SmsRetriever.getClient(screen)
                    .startSmsRetriever();
                task.addOnSuccessListener(screen.smsRetriever);
                task.addOnFailureListener(screen.smsRetriever);
            }
        }

        // Send the step track
        if (step.getDataStep() != null) {
            // The step track is sent through trackEvent after all components are rendered.
            final Track proposedTracks = step.getDataStep()
                .getTrack();
            trackEvent(proposedTracks);
        }

        StepPresenter delegate = (StepPresenter) getPresenter();
        // A header without a message leaves title null, which is posted as an empty string, the
        // same as a step with no header.
        title = (title != null ? title : "");
        delegate.eventBus.post(new StepTitleEvent(title));
    }

    @Override
    public String toString() {
        return "StepFragmentScreen{"
            + "viewMapper=" + viewMapper
            + ", stepDelegate=" + stepDelegate
            + '}';
    }
}
