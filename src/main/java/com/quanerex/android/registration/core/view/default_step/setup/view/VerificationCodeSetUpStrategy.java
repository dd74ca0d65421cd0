/*
 * A TextFieldSetUpStrategy that also runs the component's behaviour action 200 ms after the
 * entered code reaches the configured length, read from the "characters" configuration with 6 as
 * the fallback.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.text.Editable;
import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

import de.greenrobot.event.EventBus;

public final class VerificationCodeSetUpStrategy extends TextFieldSetUpStrategy {

    public Integer characters;

    public VerificationCodeSetUpStrategy(final EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public void afterTextChanged(final Editable s) {
        super.afterTextChanged(s);

        // Runs the action once the full code has been entered
        if (s.length() == characters && actionStrategy != null) {
            // With characters 6, the sixth digit triggers it; super.afterTextChanged has already
            // stored the code by then.
            handler.postDelayed(autosubmitRunnable, 200);
        }
    }

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        super.setUp(view, component, delegate);

        if (component.getData() != null && component.getData().getConfigurations() != null) {
            characters = (Integer) component.getData().getConfigurations().get("characters");
        }

        if (characters == null || characters <= 0) {
            characters = 6;
        }

        // Called unconditionally, so the handler and runnable exist even when the component has no
        // hints enabled.
        setupHintPicker();
    }

    @Override
    public String toString() {
        return "VerificationCodeInputSetUpStrategy{" +
            "characters=" + characters +
            '}';
    }
}
