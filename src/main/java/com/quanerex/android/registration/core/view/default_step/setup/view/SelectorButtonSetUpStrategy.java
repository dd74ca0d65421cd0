/*
 * Sets up a SelectorButton that opens a full-screen values list. A click posts a
 * ShowValuesListEvent, built once in setUp, on the step delegate's event bus. The chosen value
 * comes back through onValueSelected, which shows it on the button and stores its id under the
 * component's first output key. The button is also a step validator, and a text change on it
 * clears its error.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.custom.SelectorButton;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ShowValuesListEvent;

/**
 * Strategy to set up {@link SelectorButton}.
 */
public final class SelectorButtonSetUpStrategy implements ViewSetUpStrategy, ValuesListListener, View.OnClickListener, TextWatcher {

    public StepDelegate stepDelegate;
    public SelectorButton selectorButton;
    public ShowValuesListEvent listEvent;
    public String outputKey;

    @Override
    public void onSubvalueSelected(final Value parentValue, final Subvalue subvalue) {
        // No-op.
    }

    @Override
    public void onValueSelected(final Value value) {
        selectorButton.setSelectedValue(value);
        // The value's id is what the step receives.
        stepDelegate.putInputData(outputKey, value.getId());
    }

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        // The component's data, its selector and the selector's messages are dereferenced
        // directly, so a null anywhere in that chain throws NullPointerException.
        final String captionSelector = component.getData().getSelector().getMessages().get("captionSelector");
        outputKey = component.getOutputFirstInstance();
        selectorButton = (SelectorButton) view;
        stepDelegate = delegate;

        // The event carries this strategy as its listener, so a pick from the list calls back into
        // onValueSelected; the same event is reused for every click.
        listEvent = new ShowValuesListEvent(
            component.getData().getSelector().getValues(),
            this,
            captionSelector);

        selectorButton.setOnClickListener(this);

        // If a value was selected for this Component
        if (selectorButton.getSelectedValueId() != null) {
            stepDelegate.putInputData(outputKey, selectorButton.getSelectedValueId());
        }

        stepDelegate.addValidator(selectorButton);
        selectorButton.addTextChangedListener(this);
    }

    @Override
    public void onClick(final View v) {
        stepDelegate.eventBus.post(listEvent);
    }

    @Override
    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
        // No-op. Interface has been implemented to attach a TextWatcher.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // No-op. Interface has been implemented to attach a TextWatcher.
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Any text change, whatever its cause, removes the shown error by setting it to null.
        selectorButton.setError(null);
    }
}
