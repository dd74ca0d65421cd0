/*
 * Connects a TextValidatableField to its registration step. setUp registers the field as a
 * validator, and each text change is then stored under the component's first output key; for
 * "firstName" and "lastName" the text is also posted as NameEvent or LastNameEvent. With hints
 * enabled, the first focus on an "email" or "identificationPhoneNumber" field asks the
 * RegistrationScreen for a credential picker, and a picked id fills the field and can trigger
 * autosubmit of the behaviour action after 200 ms. The listeners read the fields set in setUp, so
 * setUp has to run first.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.app.PendingIntent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanerex.android.registration.core.view.default_step.setup.action.StepActions;

import com.google.android.gms.auth.api.credentials.Credential;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.custom.CustomTextField;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;
import com.quanerex.android.registration.core.view.default_step.validation.LastNameEvent;
import com.quanerex.android.registration.core.view.default_step.validation.NameEvent;
import com.quanerex.android.registration.core.view.default_step.validation.TextValidatableField;
import com.quanerex.android.registration.core.view.hints.CredentialHintListener;
import com.quanerex.android.registration.core.view.hints.HintPickerRequest;

import de.greenrobot.event.EventBus;

/**
 * Strategy to set up {@link TextValidatableField}.
 */
public class TextFieldSetUpStrategy implements ViewSetUpStrategy, View.OnFocusChangeListener, TextWatcher, CredentialHintListener {

    public final EventBus eventBus;

    public StepDelegate stepDelegate;
    public TextValidatableField validatableField;
    public View view;
    public Component component;
    /**
     * Raised by onCredentialRetrieved just before it writes the picked id, and cleared by the next
     * afterTextChanged, so only the change made by the picked hint can autosubmit.
     */
    public boolean pendingAutosubmit;
    public ActionStrategy actionStrategy;
    public Runnable autosubmitRunnable;
    public boolean hintEnabled;
    /**
     * Becomes true once a hint request is built and is not reset here, so the picker is offered at
     * most once per strategy instance.
     */
    public boolean hintRequested;
    public boolean hintAutosubmit;
    public Handler handler;

    public TextFieldSetUpStrategy(final EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public final void postNameEvent() {
        switch (component.getId()) {
        case "firstName":
            eventBus.post(new NameEvent(validatableField.getText()));
            break;
        case "lastName":
            eventBus.post(new LastNameEvent(validatableField.getText()));
            break;
        default:
            break;
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String value = s.toString();

        if (component.getInstances() != null) {
            stepDelegate.putInputData(component.getOutputFirstInstance(), value);
        }

        // Runs the action automatically once text set from a picked hint arrives.
        if (hintAutosubmit && pendingAutosubmit && actionStrategy != null)  {
            // hintAutosubmit is only set next to a call to setupHintPicker, which creates the
            // handler and runnable, so both exist whenever this branch runs.
            handler.postDelayed(autosubmitRunnable, 200);
        }

        // Cleared after every change, so later typed edits do not autosubmit.
        pendingAutosubmit = false;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // No-op: Interface has been implemented to attach a TextWatcher.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // No-op: Interface has been implemented to attach a TextWatcher.
    }

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        this.view = view;
        validatableField = (TextValidatableField) view;
        stepDelegate = delegate;
        this.component = component;
        stepDelegate.addValidator(validatableField);
        // With a first-instance value already present, the current field text is stored and the
        // name event posted right away, without waiting for an edit.
        if (this.component != null && this.component.hasValueFirstInstance()) {
            postNameEvent();
            this.stepDelegate.putInputData(this.component.getOutputFirstInstance(), validatableField.getText());
        }

        hintEnabled = component.hasHintEnabled();
        if (hintEnabled) {
            hintAutosubmit = component.isHintAutosubmit();
            setupHintPicker();
        }

        validatableField.setFocusChangeListener(this);
        validatableField.addTextChangedListener(this);
    }

    public final void setupHintPicker() {
        String action = null;
        if (component.getData() != null && component.getData().getBehaviour() != null) {
            action = component.getData().getBehaviour().getAction();
        }
        if (action != null) {
            actionStrategy = StepActions.forAction(action);
        }
        // The local copy fixes the strategy the runnable will use; with no behaviour action the
        // field keeps its earlier value, possibly null, and the callers check the field before
        // posting.
        final ActionStrategy autosubmitAction = actionStrategy;
        autosubmitRunnable = () -> autosubmitAction.apply(view, component, stepDelegate);
        // new Handler() binds to the calling thread's Looper, so the delayed action runs on that
        // thread.
        handler = new Handler();
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            validatableField.detachListeners();
            validatableField.showError();

            // Only "email" and "identificationPhoneNumber" map to a hint type; for other ids no
            // request is built and hintRequested stays false.
            if (hintEnabled && !hintRequested) {
                String hintType = null;
                if ("email".equals(component.getId())) {
                    hintType = "email";
                } else if ("identificationPhoneNumber".equals(component.getId())) {
                    hintType = "phone";
                }

                HintPickerRequest hintPickerRequest = null;
                if (hintType != null) {
                    hintPickerRequest = new HintPickerRequest(this, hintType);
                    hintPickerRequest.hintShownTrack = component.getHintShownTrack();
                }

                if (hintPickerRequest != null) {
                    // The step listener is cast to RegistrationScreen, which builds the
                    // PendingIntent; a null intent skips the launch but still marks the hint as
                    // requested, so it is not retried.
                    final RegistrationScreen screen = (RegistrationScreen) stepDelegate.stepListener;
                    final PendingIntent hintIntent = screen.getHintPickerIntent(hintPickerRequest);
                    if (hintIntent != null) {
                        screen.launchHintIntent(hintPickerRequest, hintIntent);
                    }
                    hintRequested = true;
                }
            }
        } else if (validatableField.validate()) {
            // On losing focus the name event is posted only when validation passes.
            postNameEvent();
        }
    }

    @Override
    public final void onCredentialRetrieved(final Credential credential) {
        if (credential != null && !TextUtils.isEmpty(credential.getId())) {
            try {
                // The flag is raised before setText so the afterTextChanged fired by that call
                // sees it.
                if (hintAutosubmit) {
                    pendingAutosubmit = true;
                }
                ((CustomTextField)view).setText(credential.getId());
                final Track track = component.getHintSelectedTrack();
                if (track != null) {
                    ((RegistrationScreen) stepDelegate.stepListener).trackEvent(track);
                }
            } catch (ClassCastException e) {
                // If the view is not a CustomTextField, no text is set and no track is sent; if
                // the step listener is not a RegistrationScreen, the text is already set and only
                // tracking is skipped.
                Logger2.error(this);
            }
        }
    }
}
