/*
 * Text-based field contract that adds a TextWatcher, a focus-change listener, and a way to detach
 * listeners.
 */
package com.quanerex.android.registration.core.view.default_step.validation;

import android.text.TextWatcher;
import android.view.View;

public interface TextValidatableField extends ValidatableField {

    void detachListeners();

    void addTextChangedListener(TextWatcher watcher);

    void setFocusChangeListener(View.OnFocusChangeListener listener);
}
