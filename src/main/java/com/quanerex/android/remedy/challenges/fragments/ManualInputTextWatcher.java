package com.quanerex.android.remedy.challenges.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The manual input's text watcher (the merged material.textfield.a's kind 5): each change is
 * checked by the field's validator. The watcher is off while the check runs, since a validator
 * may rewrite the field (a mask, a stripped placeholder) and that rewrite is not a new change.
 */
public final class ManualInputTextWatcher implements TextWatcher {
    public final ManualInputFragment2 fragment;

    public ManualInputTextWatcher(ManualInputFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.textField.getEditText().setTextWatcher(null);
        fragment.validateInput();
        fragment.textField.getEditText().setTextWatcher(this);
    }
}
