/*
 * Forwards a checkbox's check changes to its onChecked or onUnchecked callback, clearing the
 * checkbox error first.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function0;

public final class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final AddressesCheckbox checkbox;

  public CheckboxCheckedListener(AddressesCheckbox checkbox) {
    this.checkbox = checkbox;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AddressesCheckbox checkbox = this.checkbox;
    // While listenerEnabled is false, changes are ignored and the error stays; a null callback for
    // the new state just returns.
    if (checkbox.listenerEnabled) {
      checkbox.setError(null);
      Function0 callback;
      if (isChecked) {
        callback = checkbox.onChecked;
        if (callback == null) {
          return;
        }
      } else {
        callback = checkbox.onUnchecked;
        if (callback == null) {
          return;
        }
      }
      callback.invoke();
    }
  }
}
