/*
 * Bridges a LiveData observer to a text field wrapper: every emitted value triggers onDataChanged,
 * and the value itself is ignored.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import androidx.lifecycle.Observer;

public final class TextFieldChangeObserver implements Observer {
  public final AbstractAndesTextFieldFloxWrapper wrapper;

  public TextFieldChangeObserver(AbstractAndesTextFieldFloxWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final void onChanged(Object it) {
    AbstractAndesTextFieldFloxWrapper wrapper = this.wrapper;
    wrapper.onDataChanged();
  }
}
