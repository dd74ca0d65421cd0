/*
 * Sets up a CustomCheckbox: it is registered as a step validator, its text view gets the first
 * instance's "message" with HTML links applied, and each click stores "true" or an empty string
 * under the component's first output key and revalidates. setUp stores the checkbox, delegate and
 * component that onClick later reads, and installs the click listener only at its end.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;

import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Instance;
import com.quanerex.android.registration.core.view.custom.CustomCheckbox;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * Strategy to set up {@link CustomCheckbox}.
 */
public final class CheckboxSetUpStrategy implements ViewSetUpStrategy, View.OnClickListener {

    public static final String CHECKED_VALUE = Boolean.toString(true);
    public CustomCheckbox checkbox;
    public StepDelegate stepDelegate;
    public Component component;

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        checkbox = (CustomCheckbox) view;
        stepDelegate = delegate;
        this.component = component;
        stepDelegate.addValidator(checkbox);
        final Instance instance = component.getFirstInstance();
        if (instance != null && instance.getData() != null) {
            String message = (String) instance.getData().get("message");
            // A missing message is replaced by an empty string before links are applied.
            message = message == null ? "" : message;
            com.quanerex.android.mlwebkit.landing.LandingViewUtils
                .applyHtmlLinks(checkbox.getContext(), checkbox.getTextView(), message);
        }

        checkbox.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // With no instances nothing is stored, yet validation still runs.
        if (component.getInstances() != null) {
            final String value = checkbox.checkbox.getStatus().equals(AndesCheckboxStatus.SELECTED) ? CHECKED_VALUE : "";
            stepDelegate.putInputData(component.getOutputFirstInstance(), value);
        }
        checkbox.validate();
    }
}
