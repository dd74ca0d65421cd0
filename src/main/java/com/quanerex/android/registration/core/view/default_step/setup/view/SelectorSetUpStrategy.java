/*
 * Sets up a CompositeSelectorInput whose value combines a chosen item, an optional subitem and
 * typed text. A click posts a ShowValuesDialogEvent on the step delegate's event bus, and a pick
 * returns through onSubvalueSelected. That callback and every text change run updateValue, which
 * passes the selection ids and the text through a SelectorContractParser and stores a non-empty
 * result under the first output key. Gaining focus shows the error; losing focus validates.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import com.quanerex.android.registration.core.model.contracts.parser.SelectorContractParser;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;


import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.model.contracts.parser.ContractParser;
import com.quanerex.android.registration.core.view.custom.CompositeSelectorInput;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;
import com.quanerex.android.registration.core.view.values_list.dialog_list.ShowValuesDialogEvent;

import java.util.List;

/**
 * Strategy to set up  {@link CompositeSelectorInput}.
 */
public final class SelectorSetUpStrategy implements ViewSetUpStrategy, ValuesListListener, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    public StepDelegate stepDelegate;
    public ContractParser contractParser;
    public String outputKey;
    public ShowValuesDialogEvent dialogEvent;
    public CompositeSelectorInput compositeInput;

    @Override
    public void onSubvalueSelected(final Value parentValue, final Subvalue subvalue) {
        // The selection is applied first so updateValue reads the new ids together with the
        // current text.
        compositeInput.setSelection(parentValue, subvalue);
        updateValue(compositeInput.getText());
    }

    /**
     * Only onSubvalueSelected updates the selection; a plain value pick changes nothing here.
     */
    @Override
    public void onValueSelected(final Value value) {
        // No-op.
    }

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        final List<Value> values = component.getData().getSelector().getValues();
        stepDelegate = delegate;
        compositeInput = (CompositeSelectorInput) view;
        outputKey = component.getOutputFirstInstance();
        // The parser is built with true when Value.hasSubvalues reports subvalues in the list, and
        // with false otherwise.
        contractParser = Value.hasSubvalues(values) ? new SelectorContractParser(true) : new SelectorContractParser(false);

        // An existing first-instance value is stored at once, so the step has it even if the user
        // never edits the field.
        if (component.hasValueFirstInstance()) {
            stepDelegate.putInputData(outputKey, component.getValueFirstInstance());
        }

        if (component.hasValidationError()) {
            compositeInput.setError(component.getFirstInstance().getValidationError());
        }

        final String captionSelector = component.getData().getSelector().getMessages().get("captionSelector");
        // The event starts with the input's current selection; onClick refreshes both ids before
        // each post, so the dialog opens on the latest choice.
        dialogEvent = new ShowValuesDialogEvent(values, this, captionSelector, compositeInput.getSeletedValueId(), compositeInput.getSelectedSubvalueId());
        compositeInput.setSelectorClickListener(this);
        stepDelegate.addValidator(compositeInput);
        compositeInput.addTextChangedListener(this);
        compositeInput.setFocusChangeListener(this);
    }

    /**
     * Feeds the selected value id, the selected subvalue id and the given text into the parser
     * through setValue, setKey and setError, then reads getValue back; an empty or null result
     * leaves the previously stored input data as it is.
     */
    public final void updateValue(final String text) {
        contractParser.setValue(compositeInput.getSeletedValueId());

        contractParser.setKey(compositeInput.getSelectedSubvalueId());

        contractParser.setError(text);

        final String value = contractParser.getValue();

        if (!TextUtils.isEmpty(value)) {
            stepDelegate.putInputData(outputKey, value);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        compositeInput.showError();
        updateValue(s.toString());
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
    public void onClick(final View v) {
        dialogEvent.selectedValueId = compositeInput.getSeletedValueId();
        dialogEvent.selectedSubvalueId = compositeInput.getSelectedSubvalueId();
        stepDelegate.eventBus.post(dialogEvent);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            compositeInput.detachListeners();
            compositeInput.showError();
        } else {
            compositeInput.validate();
        }
    }
}
