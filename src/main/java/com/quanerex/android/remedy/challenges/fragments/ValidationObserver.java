/*
 * Observes validation events for a ChallengeInputFormFragment's input list and mirrors them onto
 * the visible fields, in one of three modes. Mode 0 takes an ErrorResponse and marks the field
 * whose type matches the ChallengeBody held in challengeViewModel.validationState. Mode 1 takes a
 * ValidationResponse, clears that field's error, and applies the response's editable, required and
 * value settings to matching fields. Any other mode forwards a ChallengeBody to validateInput.
 * Modes 0 and 1 index inputAdapter.items and the recycler's layout manager by the same position,
 * so models and views must stay in the same order.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.dtos.Accesory;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.InputModel;
import com.quanerex.android.remedy.dtos.Item;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.dtos.responses.ValidationResponse;
import com.quanerex.android.remedy.widgets.Dropdown;
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField;
import com.quanerex.android.remedy.widgets.KycTextField;

import java.util.Iterator;
import java.util.List;

public final class ValidationObserver implements Observer {
    public final int mode;
    public final ChallengeInputFormFragment fragment;

    public ValidationObserver(ChallengeInputFormFragment challengeInputFormFragment, int i) {
        this.mode = i;
        this.fragment = challengeInputFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            ChallengeInputFormFragment challengeInputFormFragment2 = this.fragment;
            ErrorResponse errorResponse = (ErrorResponse) obj;
            // Nothing is updated unless visibilityFlag is set; otherwise the error is dropped.
            if (challengeInputFormFragment2.visibilityFlag) {
                for (int i3 = 0; i3 < challengeInputFormFragment2.inputAdapter.items.size(); i3++) {
                    // The validated field is found by comparing each model's type with the type of
                    // the ChallengeBody in validationState. That body must be non-null here, or
                    // reading its type throws.
                    if (((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).getType().equals(((ChallengeBody) challengeInputFormFragment2.challengeViewModel.validationState.getValue()).type)) {
                        // A position that is not laid out gives a null view, which fails both
                        // instanceof tests and is skipped.
                        View findViewByPosition = challengeInputFormFragment2.inputRecycler.getLayoutManager().findViewByPosition(i3);
                        if (findViewByPosition instanceof InputFormRemedyTextField) {
                            KycTextField inputFormRemedyTextField = (InputFormRemedyTextField) challengeInputFormFragment2.inputRecycler.getLayoutManager().findViewByPosition(i3);
                            if (findViewByPosition != null) {
                                Accesory accesory = ((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).getAccessory();
                                if (accesory == null) {
                                    inputFormRemedyTextField.clearAccessory();
                                } else {
                                    inputFormRemedyTextField.applyAccessory(accesory.viewType, accesory.title, accesory.isChecked);
                                }
                                ((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).setModelErrorMessage(errorResponse.getMessage());
                                // Required fields are reported invalid along with their current
                                // text. Optional fields are reported valid with an empty value.
                                if (((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).getRequired()) {
                                    challengeInputFormFragment2.reportInputValidation(false, ((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).getType(), inputFormRemedyTextField.getEditText().getText().toString());
                                } else {
                                    challengeInputFormFragment2.reportInputValidation(true, ((InputModel) challengeInputFormFragment2.inputAdapter.items.get(i3)).getType(), "");
                                }
                                inputFormRemedyTextField.setError(errorResponse.getMessage());
                                // The scan stops after the first matching text field. A matching
                                // dropdown only leaves its indeterminate state, and the scan
                                // continues past it.
                                return;
                            }
                        } else if (findViewByPosition instanceof Dropdown) {
                            ((Dropdown) challengeInputFormFragment2.inputRecycler.getLayoutManager().findViewByPosition(i3)).dropDownForm.setIndeterminate(false);
                        }
                    }
                }
            }
        } else if (i == 1) {
            ChallengeInputFormFragment challengeInputFormFragment3 = this.fragment;
            ValidationResponse validationResponse = (ValidationResponse) obj;
            // Mode 1 applies the same visibility gate as mode 0.
            if (challengeInputFormFragment3.visibilityFlag) {
                for (int i4 = 0; i4 < challengeInputFormFragment3.inputAdapter.items.size(); i4++) {
                    View findViewByPosition2 = challengeInputFormFragment3.inputRecycler.getLayoutManager().findViewByPosition(i4);
                    if (findViewByPosition2 instanceof InputFormRemedyTextField) {
                        KycTextField inputFormRemedyTextField2 = (InputFormRemedyTextField) challengeInputFormFragment3.inputRecycler.getLayoutManager().findViewByPosition(i4);
                        if (inputFormRemedyTextField2 != null) {
                            // Only the field matching the validated type has its error cleared and
                            // is reported valid with its current text. Other text fields can still
                            // take settings from the response below.
                            if (((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).getType().equals(((ChallengeBody) challengeInputFormFragment3.challengeViewModel.validationState.getValue()).type)) {
                                Accesory accesory2 = ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).getAccessory();
                                if (accesory2 == null) {
                                    inputFormRemedyTextField2.clearAccessory();
                                } else {
                                    inputFormRemedyTextField2.applyAccessory(accesory2.viewType, accesory2.title, accesory2.isChecked);
                                }
                                challengeInputFormFragment3.reportInputValidation(true, ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).getType(), inputFormRemedyTextField2.getText());
                                inputFormRemedyTextField2.clearError();
                            }
                            // Response inputs match text fields by type ignoring case. For
                            // example, an input typed "EMAIL" updates a field typed "email".
                            // Dropdowns below compare types exactly, so the same input would not
                            // reach a dropdown typed "email".
                            if (validationResponse.getInputs() != null) {
                                Iterator<Input> it2 = validationResponse.getInputs().iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    Input next = it2.next();
                                    if (next.getType().equalsIgnoreCase(((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).getType())) {
                                        if (next.getEditable() != null) {
                                            ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).setEditable(next.getEditable());
                                            // The editable flag is stored on the model and
                                            // mirrored on the view through enable or disable.
                                            if (next.getEditable()) {
                                                inputFormRemedyTextField2.enable();
                                            } else {
                                                inputFormRemedyTextField2.disable();
                                            }
                                        }
                                        if (next.getRequired() != null) {
                                            ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).setRequired(next.getRequired());
                                        }
                                        // A null value leaves the field's current text untouched.
                                        if (next.getValue() != null) {
                                            inputFormRemedyTextField2.setText(next.getValue());
                                        }
                                        // only the first matching input is applied
                                        break;
                                    }
                                }
                            }
                        }
                    } else if ((findViewByPosition2 instanceof Dropdown) && validationResponse.getInputs() != null) {
                        // Unlike the text-field loop, this loop does not stop at a match. Every
                        // input with the same type is applied in turn, so a later duplicate
                        // overrides an earlier one.
                        Iterator<Input> it3 = validationResponse.getInputs().iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            Input next2 = it3.next();
                            if (((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).getType().equals(next2.getType())) {
                                Dropdown dropdown2 = (Dropdown) challengeInputFormFragment3.inputRecycler.getLayoutManager().findViewByPosition(i4);
                                if (dropdown2 != null) {
                                    // A match clears the indeterminate state even when the input
                                    // carries neither an editable nor a required setting.
                                    dropdown2.dropDownForm.setIndeterminate(false);
                                    if (next2.getEditable() != null) {
                                        ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).setEditable(next2.getEditable());
                                        if (next2.getEditable()) {
                                            List<Item> itemList = next2.getItemList();
                                            dropdown2.dropDownForm.setState(AndesDropdownState.ENABLED);
                                            // Editable dropdowns take the response's item list.
                                            // Non-editable ones fall back to the model's own list.
                                            // The flag passed to setItems follows the editable
                                            // value.
                                            dropdown2.setItems(itemList, true);
                                        } else {
                                            dropdown2.dropDownForm.setState(AndesDropdownState.DISABLED);
                                            dropdown2.setItems(dropdown2.inputModel.getItemList(), false);
                                        }
                                    }
                                    // The required setting is overwritten only when the response
                                    // sends it.
                                    if (next2.getRequired() != null) {
                                        ((InputModel) challengeInputFormFragment3.inputAdapter.items.get(i4)).setRequired(next2.getRequired());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ChallengeInputFormFragment challengeInputFormFragment = this.fragment;
            ChallengeBody challengeBody = (ChallengeBody) obj;
            // Any mode other than 0 or 1 sends the received body for validation.
            challengeInputFormFragment.challengeViewModel.validateInput(challengeBody);
        }
    }
}
